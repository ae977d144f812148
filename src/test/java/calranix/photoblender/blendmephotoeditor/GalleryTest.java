/*
 * Robolectric tests of the album list and photo grid, fed by an in-memory media provider. setUp
 * fills ROWS with one photo in album 7 and eleven in album 5, writing a real JPEG for each, and
 * registers the provider. openAlbum walks from the main screen through the album list into one
 * album's grid and lays the grid out so its check boxes exist. The tests check that a single pick
 * reaches the crop screen and that multi-pick stops at ten.
 */
package calranix.photoblender.blendmephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.media.gallery.loader.PhotoDisplayActivity;
import com.example.media.gallery.loader.PhotoListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Rows of bucket id, album name, file path and date taken; static so the provider instance
     * Robolectric creates can read them.
     */
    static final ArrayList<Object[]> ROWS = new ArrayList<>();

    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * A null selection returns every row; the bucket selection returns the rows whose id
         * equals args[0]; any other selection gives an empty cursor. Projection and sort order are
         * ignored.
         */
        @Override public Cursor query(Uri u, String[] p, String sel, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"bucket_id", "bucket_display_name", "_data", "datetaken"});
            for (Object[] r : ROWS) {
                if (sel == null || sel.equals("bucket_id = ?") && r[0].toString().equals(args[0])) c.addRow(r);
            }
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Pick state in Utils is static and survives between tests, so it is reset first.
        Utils.selected = 0;
        Utils.multiPickCount = 0;
        Utils.uri.clear();
        Utils.isMaxSelect = false;
        Utils.selectedImageUri = null;
        Utils.camera = false;
        ROWS.clear();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        ROWS.add(new Object[]{7, "Solo", jpeg(new File(dir, "solo.jpg"), 24, 18), 2000L});
        for (int i = 0; i < 11; i++) {
            // Dates fall as i rises, so t0 is the newest photo in Trips.
            ROWS.add(new Object[]{5, "Trips", jpeg(new File(dir, "t" + i + ".jpg"), 40, 30), 1000L - i});
        }
        // Registered under the media store's authority so the app's media queries reach ROWS.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    static String jpeg(File f, int w, int h) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getPath();
    }

    FolderImageActivity folder;
    RecyclerView rv;

    /**
     * expectedRows is the text of the first two album entries, checked before position is clicked;
     * the album list must finish as the grid opens.
     */
    void openAlbum(int position, String expectedRows) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.gallery).performClick();
        PhotoDisplayActivity albums = Robolectric.buildActivity(PhotoDisplayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView lv = albums.findViewById(R.id.lvAlbums);
        assertEquals(expectedRows, lv.getAdapter().getItem(0) + ", " + lv.getAdapter().getItem(1));
        lv.performItemClick(null, position, position);
        assertTrue(albums.isFinishing());
        folder = Robolectric.buildActivity(FolderImageActivity.class,
                shadowOf(albums).getNextStartedActivity()).setup().get();
        rv = folder.findViewById(R.id.rvPhotos);
        // 1 << 30 is MeasureSpec.EXACTLY, so the grid is measured and laid out at exactly
        // 1080x4000 and the items the tests touch get view holders.
        rv.measure(1080 | 1 << 30, 4000 | 1 << 30);
        rv.layout(0, 0, 1080, 4000);
    }

    CheckBox box(int i) {
        // Throws NullPointerException if position i has no bound holder after layout.
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.checkBox1);
    }

    void check(int i) {
        box(i).performClick();
    }

    @Test
    public void galleryPickOpensCropWithThatPhoto() {
        openAlbum(0, "Solo (1), Trips (11)");
        assertEquals(1, rv.getAdapter().getItemCount());
        String path = (String) ROWS.get(0)[2];
        // In single-pick mode checking a photo stores its path as the selected URI, finishes the
        // grid and opens the crop screen.
        check(0);
        assertEquals(path, Utils.selectedImageUri.toString());
        assertTrue(folder.isFinishing());
        Intent crop = shadowOf(folder).getNextStartedActivity();
        assertEquals(CropViewActivity.class.getName(), crop.getComponent().getClassName());
        CropViewActivity cv = Robolectric.buildActivity(CropViewActivity.class, crop).setup().get();
        // The cropper keeps its bitmap in the private field mBitmap, read by reflection; it keeps
        // the file's 24x18 size.
        Bitmap shown = ReflectionHelpers.getField(cv.mImageView, "mBitmap");
        assertEquals(24, shown.getWidth());
        assertEquals(18, shown.getHeight());
    }

    @Test
    public void multiPickStopsAtTen() {
        // Multi-pick mode.
        Utils.isMaxSelect = true;
        openAlbum(1, "Solo (1), Trips (11)");
        assertEquals(11, rv.getAdapter().getItemCount());
        for (int i = 0; i < 10; i++) check(i);
        assertEquals(10, Utils.uri.size());
        for (int i = 0; i < 10; i++) {
            // Picks are kept in the order checked, matching the adapter's sorted list.
            assertEquals(PhotoListAdapter.videoAlbumsSorted.get(i).path, Utils.uri.get(i).toString());
        }
        assertEquals("10", FolderImageActivity.selectedIm.getText().toString());
        // An eleventh check is refused: the toast shows, the item and its box stay unchecked and
        // the list stays at ten.
        check(10);
        assertEquals("Maximum Select limit10", ShadowToast.getTextOfLatestToast());
        assertFalse(PhotoListAdapter.videoAlbumsSorted.get(10).isSelected());
        assertFalse(box(10).isChecked());
        assertEquals(10, Utils.uri.size());
        // Unchecking removes that photo's URI and the counter drops to 9, while the grid stays
        // open.
        check(0);
        assertEquals(9, Utils.uri.size());
        assertFalse(Utils.uri.contains(Uri.parse(PhotoListAdapter.videoAlbumsSorted.get(0).path)));
        assertEquals("9", FolderImageActivity.selectedIm.getText().toString());
        assertFalse(folder.isFinishing());
    }
}
