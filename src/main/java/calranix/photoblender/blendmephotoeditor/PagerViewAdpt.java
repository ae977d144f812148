/*
 * Feeds ViewPager pages from a fixed list of ImageViews. instantiateItem attaches the list's view
 * to the container and returns it as the page key, which isViewFromObject matches by identity.
 * destroyItem detaches the view but leaves it in the list for reuse.
 */
package calranix.photoblender.blendmephotoeditor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager adapter with one page per prepared ImageView.
 */
public class PagerViewAdpt extends PagerAdapter
{

	List<ImageView> images;

	public PagerViewAdpt(List<ImageView> images)
	{
		this.images = images;
	}

	@Override
	public int getCount()
	{
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		ImageView imageView = images.get(position);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

}
