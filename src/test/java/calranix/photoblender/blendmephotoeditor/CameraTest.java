/*
 * Robolectric tests of the camera screen. A shadow camera hands a small JPEG straight to the
 * picture callback, recording the flash mode at the shot. The first test walks from the main
 * screen to the camera, toggles the flash, tries the front camera, shoots, and checks that the
 * turned capture is the bitmap shown on the crop screen. The second test checks the picture size
 * chosen while the display is rotated.
 */
package calranix.photoblender.blendmephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.example.media.gallery.loader.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/**
 * Installs JpegCamera in place of Robolectric's own camera shadow for both tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraTest.JpegCamera.class)
public class CameraTest {

    /** Robolectric's camera hands over no bytes; this one shoots an 80x60 JPEG. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The Camera being shadowed, so the parameters read below are the ones the activity set.
         */
        @RealObject Camera camera;
        /**
         * Static so the test can read it after the activity's capture call returns.
         */
        static String flashAtShot;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            flashAtShot = camera.getParameters().getFlashMode();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // An 80x60 bitmap at quality 90 goes to the jpeg callback only; the shutter and raw
            // callbacks are never called, and the callback runs inside takePicture.
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    /**
     * Robolectric's fake holder never creates a surface, so surfaceCreated is fired by hand on
     * each callback the activity registered.
     */
    private static void createSurface(CameraActivity cam) {
        SurfaceView surface = cam.findViewById(R.id.surfaceView1);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
    }

    @Test
    public void captureLandsRotatedInTheCropScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.camera).performClick();
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        createSurface(cam);

        // Flash is two buttons: tapping one hides it and shows the other.
        cam.findViewById(R.id.flash).performClick();
        assertEquals(View.GONE, cam.findViewById(R.id.flash).getVisibility());
        assertEquals(View.VISIBLE, cam.findViewById(R.id.flash12).getVisibility());
        cam.findViewById(R.id.flash12).performClick();
        assertEquals(View.VISIBLE, cam.findViewById(R.id.flash).getVisibility());
        assertEquals(View.GONE, cam.findViewById(R.id.flash12).getVisibility());

        // The shadow offers no front camera, so switching only shows this toast.
        cam.findViewById(R.id.butto).performClick();
        assertEquals("Front Camera Not Detected.", ShadowToast.getTextOfLatestToast());

        // Clearing the flag lets the later assertion show that the capture sets it again.
        Utils.camera = false;
        // Flash is turned on again before the shot, so takePicture sees FLASH_MODE_ON in the
        // parameters.
        cam.findViewById(R.id.flash).performClick();
        cam.findViewById(R.id.button1).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_ON, JpegCamera.flashAtShot);
        // Decoded at half size, 40x30, then turned a quarter for the back camera.
        assertEquals(30, Util.capturedBitmap.getWidth());
        assertEquals(40, Util.capturedBitmap.getHeight());
        assertTrue(Utils.camera);

        // The capture opens the crop screen, whose image view holds the very bitmap stored in
        // Util.capturedBitmap.
        Intent crop = shadowOf(cam).getNextStartedActivity();
        assertEquals(CropViewActivity.class.getName(), crop.getComponent().getClassName());
        CropViewActivity cropView = Robolectric.buildActivity(CropViewActivity.class, crop).setup().get();
        ImageView shown = cropView.mImageView.findViewById(com.edmodo.cropper.R.id.ImageView_image);
        assertSame(Util.capturedBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void aTurnedScreenSetsNoUnlistedPictureSize() {
        // With the display turned a quarter, the activity's screen width and height as a pair must
        // not end up as the camera's picture size.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        CameraActivity cam = Robolectric.setupActivity(CameraActivity.class);
        createSurface(cam);
        assertNotEquals(cam.camera.new Size(cam.screenWidth, cam.screenHeight),
                cam.camera.getParameters().getPictureSize());
    }
}
