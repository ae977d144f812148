package calranix.photoblender.blendmephotoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;

/**
 * Decodes pictures scaled down to the screen and turns them upright by their EXIF orientation.
 */
public class BitmapCompression
{

	/**
	 * Decodes the file with the largest power-of-two inSampleSize that keeps it at least as
	 * large as the given height and width; a 4000x3000 photo for a 1920x1080 screen decodes at
	 * half size.
	 */
	public static Bitmap decodeFile(File file, int requiredHeight, int requiredWidth)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the picture's dimensions and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);

		int sampleSize = 1;
		// Doubles only while the next halving still meets both bounds, so sampleSize stays 1 when
		// the picture is already no larger than required.
		while (options.outHeight / (sampleSize * 2) >= requiredHeight
				&& options.outWidth / (sampleSize * 2) >= requiredWidth)
		{
			sampleSize *= 2;
		}

		// Uses fresh options so that inJustDecodeBounds is off for the real decode.
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/**
	 * Returns the bitmap turned upright for an ExifInterface orientation value; the bitmap
	 * itself when it already is.
	 */
	public static Bitmap rotateBitmapnew(Bitmap bitmap, int orientation)
	{
		Matrix matrix = new Matrix();
		switch (orientation)
		{
		case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
			matrix.setScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			matrix.setRotate(180);
			break;
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			matrix.setScale(1, -1);
			break;
		case ExifInterface.ORIENTATION_TRANSPOSE:
			matrix.setRotate(90);
			// postScale runs after the rotation, so the picture is turned first and then mirrored.
			matrix.postScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			matrix.setRotate(90);
			break;
		case ExifInterface.ORIENTATION_TRANSVERSE:
			matrix.setRotate(-90);
			matrix.postScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			matrix.setRotate(-90);
			break;
		default:
			return bitmap;
		}
		// filter true smooths the pixels as the matrix is applied.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
				true);
	}
}
