/*
 * Lists the picture files of the folder that BlendMixture saves into, sorts them and shows their
 * paths through CusromAdpt. listFile keeps the same files in the same order so ViewImage can find
 * the tapped one from Utils.position. Since the list is rebuilt in each onCreate, every visit sees
 * the latest saves.
 */
package calranix.photoblender.blendmephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the pictures saved in the creations folder. Tapping one opens ViewImage on it.
 */
public class MyCreationActivity extends Activity
{

	/** Read by ViewImage; same order as the grid. */
	public static File[] listFile = new File[0];

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creation);

		File folder = new File(Environment.getExternalStorageDirectory(),
				getString(R.string.app_name));
		File[] files = folder.listFiles(new FileFilter()
		{
			public boolean accept(File file)
			{
				// Lowercased so that .JPG or .PNG names also match; isFile skips directories.
				String name = file.getName().toLowerCase();
				return file.isFile() && (name.endsWith(".jpg")
						|| name.endsWith(".jpeg") || name.endsWith(".png"));
			}
		});
		// listFiles gives null when the folder is missing
		listFile = files == null ? new File[0] : files;
		// File sorts by path name; IMG_ names with equal-length millisecond stamps therefore come
		// oldest first.
		Arrays.sort(listFile);

		ArrayList<String> paths = new ArrayList<String>();
		for (File file : listFile)
		{
			paths.add(file.getAbsolutePath());
		}

		GridView grid = (GridView) findViewById(R.id.creations_grid);
		grid.setAdapter(new CusromAdpt(this, paths));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The grid position is also the index into listFile, because paths was built in
				// listFile's order.
				Utils.position = position;
				startActivity(new Intent(MyCreationActivity.this, ViewImage.class));
				finish();
			}
		});
	}

}
