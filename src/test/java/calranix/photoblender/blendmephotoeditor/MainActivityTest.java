/*
 * Checks that each of the main screen's three buttons starts its own screen, and that camera and
 * gallery reset the source flags in Utils: camera clears gallery and gallery11, and gallery sets
 * gallery while clearing camera and gallery11.
 */
package calranix.photoblender.blendmephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.media.gallery.loader.PhotoDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A fresh main activity per click, so each click is judged by the one intent it starts.
     */
    private Intent click(int id) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachControlOpensItsScreenWithItsFlags() {
        // Set beforehand so the assertions show the camera click clears them.
        Utils.gallery = true;
        Utils.gallery11 = true;
        assertEquals(CameraActivity.class.getName(), click(R.id.camera).getComponent().getClassName());
        assertFalse(Utils.gallery || Utils.gallery11);

        Utils.camera = true;
        assertEquals(PhotoDisplayActivity.class.getName(), click(R.id.gallery).getComponent().getClassName());
        assertTrue(Utils.gallery);
        assertFalse(Utils.camera || Utils.gallery11);

        assertEquals(MyCreationActivity.class.getName(),
                click(R.id.my_creations).getComponent().getClassName());
    }
}
