/*
 * Robolectric tests of the crop screen and the blend editor. setUp writes a 60x40 JPEG tagged with
 * a 90 degree EXIF orientation, points Utils.selectedImageUri at it and clears the source flags.
 * Each test then sets the flag of the source it covers and checks what the crop screen shows and
 * where save and back lead. The last test runs the editor's second-photo loop through the crop
 * screen and checks the saved creation.
 */
package calranix.photoblender.blendmephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.media.gallery.loader.PhotoDisplayActivity;
import com.example.media.gallery.loader.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropEditorTest {

    /**
     * Test photo on external storage, written afresh before each test.
     */
    File photo;

    @Before
    public void setUp() throws Exception {
        photo = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Orientation 90 makes the crop screen turn the 60x40 image upright to 40x60.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Utils.selectedImageUri = Uri.parse(photo.getPath());
        // These flags are static and outlive a test, so all three are cleared here.
        Utils.camera = Utils.gallery = Utils.gallery11 = false;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void galleryCropTurnsUprightSavesToTheEditorAndBacksToTheGallery() {
        Utils.gallery = true;
        CropViewActivity crop = Robolectric.setupActivity(CropViewActivity.class);
        Bitmap upright = shown(crop.mImageView.findViewById(com.edmodo.cropper.R.id.ImageView_image));
        // Decoded 60x40 and turned a quarter: 40 wide, 60 tall.
        assertEquals(40, upright.getWidth());
        assertEquals(60, upright.getHeight());
        ViewGroup banner = crop.findViewById(R.id.banner_container);
        // The ad view is the banner container's last child.
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof com.google.android.gms.ads.AdView);

        // Runs work posted during setup before save is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.save).performClick();
        // Save puts the cropped bitmap in Utils.bits; 32x48 is four fifths of the upright 40x60 on
        // each side.
        assertEquals(32, Utils.bits.getWidth());
        assertEquals(48, Utils.bits.getHeight());
        assertEquals(BlendMixture.class.getName(), next(crop));

        // With the gallery flag set, back returns to the album list.
        crop.onBackPressed();
        assertEquals(PhotoDisplayActivity.class.getName(), next(crop));
    }

    @Test
    public void anUnreadablePickOpensTheCropScreenAndBacksToTheGallery() {
        // A content URI no provider serves here, so the pick cannot be read.
        Utils.selectedImageUri = Uri.parse("content://media/external/images/media/1");
        // Once with only gallery set and once with only gallery11 set; both must open the crop
        // screen and back to the album list.
        for (boolean custom : new boolean[] {false, true}) {
            Utils.gallery = !custom;
            Utils.gallery11 = custom;
            CropViewActivity crop = Robolectric.setupActivity(CropViewActivity.class);
            crop.onBackPressed();
            assertEquals(PhotoDisplayActivity.class.getName(), next(crop));
        }
    }

    @Test
    public void cameraCropBacksToMain() {
        // With the camera flag and a captured bitmap, back goes to the main screen rather than the
        // album list.
        Utils.camera = true;
        Util.capturedBitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        CropViewActivity crop = Robolectric.setupActivity(CropViewActivity.class);
        crop.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(crop));
    }

    @Test
    public void editorBlendsASecondPickAndSavesTheCreation() {
        Utils.camera = true;
        Utils.bits = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        ActivityController<BlendMixture> controller = Robolectric.buildActivity(BlendMixture.class).setup();
        BlendMixture editor = controller.get();
        // The editor shows Utils.bits as its main photo.
        assertSame(Utils.bits, shown(editor.findViewById(R.id.photo)));

        // Blend opens the album list and sets gallery11, which makes the next crop save finish
        // instead of opening another editor.
        editor.findViewById(R.id.blend).performClick();
        assertEquals(PhotoDisplayActivity.class.getName(), next(editor));
        assertTrue(Utils.gallery11);
        // The editor is paused while the crop screen runs and resumed after, as when it lies
        // beneath it.
        controller.pause();
        CropViewActivity crop = Robolectric.setupActivity(CropViewActivity.class);
        crop.findViewById(R.id.save).performClick();
        assertTrue(crop.isFinishing());
        // On resume the editor shows the new Utils.bits as a visible blend layer, apart from the
        // main photo.
        controller.resume();
        ImageView blend = editor.findViewById(R.id.blend_photo);
        assertEquals(View.VISIBLE, blend.getVisibility());
        assertSame(Utils.bits, shown(blend));
        assertNotSame(shown(editor.findViewById(R.id.photo)), shown(blend));

        // Save opens the creations screen and writes exactly one image into the app-named folder,
        // sized to the editor frame.
        editor.findViewById(R.id.save).performClick();
        assertEquals(MyCreationActivity.class.getName(), next(editor));
        File[] saved = new File(Environment.getExternalStorageDirectory(),
                editor.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        View frame = editor.findViewById(R.id.editor_frame);
        assertEquals(frame.getWidth(), picture.getWidth());
        assertEquals(frame.getHeight(), picture.getHeight());
    }
}
