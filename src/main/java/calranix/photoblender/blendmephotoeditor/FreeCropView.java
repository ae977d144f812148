package calranix.photoblender.blendmephotoeditor;

import android.content.Context;
import android.view.View;

/**
 * A free-hand crop view; CropViewActivity only declares a field of this type.
 */
public class FreeCropView extends View
{
	/**
	 * This is the code-only constructor. Inflating the view from XML needs the (Context,
	 * AttributeSet) one.
	 */
	public FreeCropView(Context context)
	{
		super(context);
	}
}
