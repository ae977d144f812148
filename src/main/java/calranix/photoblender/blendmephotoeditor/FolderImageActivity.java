/*
 * Reads the album's id and name from the extras that PhotoDisplayActivity puts on its intent. It
 * loads that album's photos newest first through MediaGalleryController and hands them to a
 * PhotoListAdapter laid out as a grid. selectedIm is static so the adapter can reach it while this
 * screen is showing.
 */
package calranix.photoblender.blendmephotoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.media.gallery.loader.MediaGalleryController;
import com.example.media.gallery.loader.PhotoListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One album's photos in a three-column grid. selectedIm shows Utils.selected and is updated by
 * PhotoListAdapter in multi-pick mode.
 */
public class FolderImageActivity extends Activity {

	public static TextView selectedIm;
	RecyclerView rvPhotos;
	PhotoListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_folder_image);

		TextView txtAlbumName = (TextView) findViewById(R.id.txtAlbumName);
		txtAlbumName.setText(getIntent().getStringExtra("bucketName"));
		selectedIm = (TextView) findViewById(R.id.selectedIm);
		// Shows the count held in the shared Utils state; it is not reset for this album.
		selectedIm.setText(String.valueOf(Utils.selected));

		rvPhotos = (RecyclerView) findViewById(R.id.rvPhotos);
		rvPhotos.setLayoutManager(new GridLayoutManager(this, 3));
		adapter = new PhotoListAdapter(this, ImageLoader.getInstance());
		rvPhotos.setAdapter(adapter);
		// A missing bucketId extra falls back to 0, and an id that matches no album gives an empty
		// list.
		adapter.addAll(MediaGalleryController.loadAlbumPhotos(this,
				getIntent().getIntExtra("bucketId", 0)));
	}
}
