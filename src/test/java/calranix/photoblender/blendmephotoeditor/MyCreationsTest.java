/*
 * Robolectric tests of the saved creations. setUp empties the app-named folder on external storage
 * and writes two 8x8 JPEGs, a and b; openSecond walks from the main screen to the grid and into
 * the viewer on its second item. The tests check the grid count, that delete asks first and
 * removes the shown file only on yes before reopening the grid, and that share sends the shown
 * file and back returns to the grid.
 */
package calranix.photoblender.blendmephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {
    private File dir, a, b;

    @Before
    public void setUp() throws Exception {
        // Static state in Utils, CusromAdpt and MyCreationActivity keeps values across tests, so
        // it is reset first.
        Utils.position = 0;
        CusromAdpt.allItems = new ArrayList<String>();
        MyCreationActivity.listFile = new File[0];
        dir = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        File[] old = dir.listFiles();
        // Files left by earlier tests are removed so the grid sees exactly two.
        if (old != null) for (File f : old) f.delete();
        dir.mkdirs();
        a = jpeg("a.jpg");
        b = jpeg("b.jpg");
    }

    private File jpeg(String name) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /**
     * Asserts the next started activity's class and returns its intent.
     */
    private static Intent next(Activity activity, Class<?> cls) {
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Builds a fresh creations screen from the intent and returns its grid.
     */
    private static GridView grid(Intent i) {
        return (GridView) Robolectric.buildActivity(MyCreationActivity.class, i).setup().get()
                .findViewById(R.id.creations_grid);
    }

    private ViewImage openSecond() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.my_creations).performClick();
        GridView grid = grid(next(main, MyCreationActivity.class));
        assertEquals(2, grid.getAdapter().getCount());
        // The view for position 1 is built and clicked; the grid screen finishes as the viewer
        // opens.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Activity creations = (Activity) grid.getContext();
        assertTrue(creations.isFinishing());
        ViewImage view = Robolectric.buildActivity(ViewImage.class, next(creations, ViewImage.class))
                .setup().get();
        // Runs work posted during setup before the pager's current item is read; it must be 1, the
        // clicked item.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) view.findViewById(R.id.displayimage)).getCurrentItem());
        return view;
    }

    @Test
    public void gridListsTwoAndOpensTheSecondInTheViewer() {
        openSecond();
    }

    @Test
    public void deleteAsksThenRemovesOnYesAndReopensTheGrid() {
        ViewImage view = openSecond();
        view.findViewById(R.id.delete_icon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog and keeps the file.
        dialog.findViewById(R.id.noo).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(b.exists());

        view.findViewById(R.id.delete_icon).performClick();
        // Yes deletes b, leaves a, finishes the viewer and opens a grid with one item.
        ShadowDialog.getLatestDialog().findViewById(R.id.yess).performClick();
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertTrue(view.isFinishing());
        assertEquals(1, grid(next(view, MyCreationActivity.class)).getAdapter().getCount());
    }

    @Test
    public void shareSendsTheShownFileAndBackReturnsToTheGrid() {
        ViewImage view = openSecond();
        view.findViewById(R.id.share_icon).performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent of type image/jpg in a chooser, with b's file URI as
        // the stream.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        assertEquals(Uri.fromFile(b), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back opens the grid again and finishes the viewer.
        view.findViewById(R.id.back).performClick();
        next(view, MyCreationActivity.class);
        assertTrue(view.isFinishing());
    }
}
