package calranix.photoblender.blendmephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.media.gallery.loader.PhotoDisplayActivity;

/**
 * The launcher: Camera, Gallery and My Creations. It sets the flags that CropViewActivity reads
 * to tell a camera shot from a gallery pick.
 */
public class MainActivity extends Activity implements View.OnClickListener
{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.camera).setOnClickListener(this);
		findViewById(R.id.gallery).setOnClickListener(this);
		findViewById(R.id.my_creations).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.camera:
			// CameraActivity sets Utils.camera itself once a shot is taken.
			Utils.gallery = false;
			// Cleared so that a leftover blend pick does not make BlendMixture.onResume overlay
			// the new photo.
			Utils.gallery11 = false;
			startActivity(new Intent(this, CameraActivity.class));
			break;

		case R.id.gallery:
			// gallery alone marks a first pick from the gallery rather than a blend photo.
			Utils.gallery = true;
			Utils.camera = false;
			Utils.gallery11 = false;
			startActivity(new Intent(this, PhotoDisplayActivity.class));
			break;

		case R.id.my_creations:
			startActivity(new Intent(this, MyCreationActivity.class));
			break;

		default:
			break;
		}
	}
}
