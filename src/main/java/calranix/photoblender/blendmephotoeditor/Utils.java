package calranix.photoblender.blendmephotoeditor;

import android.graphics.Bitmap;
import android.net.Uri;

import com.example.media.gallery.loader.Util;

/**
 * The screens' shared static state, on top of the gallery's Util. The camera, gallery and
 * gallery11 flags tell CropViewActivity where its picture comes from.
 */
public class Utils extends Util
{
	/**
	 * Each screen that starts a pick sets its own flag and clears the others.
	 */
	public static boolean camera, gallery, gallery11;
	public static String cameraa;
	public static Uri selectedImageUri;
	/** The cropped picture that the editor reads. */
	public static Bitmap bits;
	/** The creation that ViewImage opens on. */
	public static int position;
	/** How many photos the multi-pick mode holds. */
	public static int multiPickCount;
}
