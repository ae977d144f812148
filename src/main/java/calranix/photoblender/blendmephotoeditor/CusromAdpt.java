/*
 * Grid adapter that shows each image path in its list as a 110x110 thumbnail, reusing item views
 * through a tag holder. The item count comes from the static allItems, which the two-argument
 * constructor points at its own list.
 */
package calranix.photoblender.blendmephotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

public class CusromAdpt extends BaseAdapter
{

	Context context;
	ArrayList<String> items = new ArrayList<String>();

	/**
	 * Static, so it always holds the list of the last adapter built with the two-argument
	 * constructor.
	 */
	static  ArrayList<String> allItems = new ArrayList<String>();
	 
	LayoutInflater inflater;

	String applicationname;
	final int THUMBSIZE = 110;
	File[] listFile;

	public CusromAdpt(Context context)
	{
		this.context = context;
	}

	public CusromAdpt(Context c, ArrayList<String> mThumbIds)
	{
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		context = c;
		items = mThumbIds;
		// Stores the same list reference, not a copy, so later changes to mThumbIds change the
		// count.
		CusromAdpt.allItems = items;
		
	}

	@Override
	public int getCount()
	{
		return CusromAdpt.allItems.size();
	}

	@Override
	public String getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{

		ViewHolder holder;

		if (view == null)
		{

			holder = new ViewHolder();
			view = inflater.inflate(R.layout.custom_gallery_grid_item, null);
			holder.imageview = (ImageView) view.findViewById(R.id.grid_item);
			view.setTag(holder);

		}

		else
		{
			holder = (ViewHolder) view.getTag();
		}

		// Each bind decodes the full file and then center-crops it to THUMBSIZE square.
		Bitmap bm = BitmapFactory.decodeFile(items.get(position));
		holder.imageview.setImageBitmap(ThumbnailUtils.extractThumbnail(bm,
				THUMBSIZE, THUMBSIZE));
		return view;

	}

	class ViewHolder
	{

		ImageView imageview;

	}

}
