/*
 * Screen state passes through the static Utils fields. onCreate takes Utils.bits as the base
 * photo. The Blend button raises gallery11 and opens the album list, so a later crop can leave a
 * second bitmap in Utils.bits for onResume to show. Text stickers are driven by
 * TextManagerListener callbacks that all act on the single dragTextView field. save renders
 * editorFrame as drawn, so whatever the frame shows ends up in the file.
 */
package calranix.photoblender.blendmephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.media.gallery.loader.PhotoDisplayActivity;
import com.example.other.EmojiconEditText;
import com.example.other.EmojiconGridView;
import com.example.other.EmojiconsPopup;
import com.welbetro.textview.DragTextView;
import com.welbetro.textview.TextManagerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: shows the cropped photo from Utils.bits, blends a second photo over it at half
 * opacity, adds text stickers and saves the picture into the creations folder.
 */
public class BlendMixture extends Activity implements TextManagerListener, View.OnClickListener
{
	FrameLayout editorFrame;
	ImageView photoView;
	ImageView blendView;
	View textPanel;
	EmojiconEditText textInput;
	Bitmap photo;
	/**
	 * Holds only the most recently added sticker. The tap, text, font and delete callbacks all act
	 * on it, and save hides only its border.
	 */
	DragTextView dragTextView;
	/**
	 * Built anew on every double tap; text_done dismisses the latest one.
	 */
	EmojiconsPopup fontPopup;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blend_mixture);

		editorFrame = (FrameLayout) findViewById(R.id.editor_frame);
		photoView = (ImageView) findViewById(R.id.photo);
		blendView = (ImageView) findViewById(R.id.blend_photo);
		textPanel = findViewById(R.id.text_panel);
		textInput = (EmojiconEditText) findViewById(R.id.text_input);

		// Kept as a field so onResume can tell the base photo apart from a second bitmap that a
		// later crop puts into Utils.bits.
		photo = Utils.bits;
		photoView.setImageBitmap(photo);

		findViewById(R.id.blend).setOnClickListener(this);
		findViewById(R.id.add_text).setOnClickListener(this);
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.text_done).setOnClickListener(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// A custom-gallery crop finishes back into this screen with the second photo in Utils.bits.
		if (Utils.gallery11 && Utils.bits != null && Utils.bits != photo)
		{
			blendView.setImageBitmap(Utils.bits);
			blendView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.blend:
			// Only gallery11 stays set, which marks the coming pick as the blend photo; onResume
			// checks the same flag.
			Utils.gallery11 = true;
			Utils.gallery = false;
			Utils.camera = false;
			startActivity(new Intent(this, PhotoDisplayActivity.class));
			break;

		case R.id.add_text:
			new DragTextView(this, getString(R.string.text_hint)).intializeview(R.drawable.ic_push,
					R.drawable.ic_delete, R.drawable.text_border, 40);
			break;

		case R.id.text_done:
			// Copies the edited text into the current sticker, then hides the panel and popup that
			// onDoubleTapOnTextView opened.
			dragTextView.SetTextString(textInput.getText().toString());
			textPanel.setVisibility(View.GONE);
			fontPopup.dismiss();
			break;

		case R.id.save:
			save();
			break;

		default:
			break;
		}
	}

	void save()
	{
		if (dragTextView != null)
		{
			// Hides the selection border first so it is not drawn into the saved picture.
			dragTextView.HideBorderView();
		}
		// The bitmap matches the frame's current pixel size, so the file has the on-screen
		// resolution rather than the photo's.
		Bitmap picture = Bitmap.createBitmap(editorFrame.getWidth(), editorFrame.getHeight(),
				Bitmap.Config.ARGB_8888);
		editorFrame.draw(new Canvas(picture));

		// Same folder that MyCreationActivity lists: the app name under external storage. mkdirs
		// keeps an existing folder as it is.
		File folder = new File(Environment.getExternalStorageDirectory(),
				getString(R.string.app_name));
		folder.mkdirs();
		File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		catch (IOException e)
		{
			Toast.makeText(this, "Not saved", Toast.LENGTH_LONG).show();
			return;
		}
		// On success the creations grid opens, which lists the folder again in onCreate and so
		// shows the new file; finish takes the editor off the back stack.
		startActivity(new Intent(this, MyCreationActivity.class));
		finish();
	}

	@Override
	public void onAddViewListener(DragTextView imageView)
	{
		dragTextView = imageView;
		editorFrame.addView(imageView);
	}

	@Override
	public void onSingleTapOnTextView()
	{
		dragTextView.ShowBorderView(R.drawable.text_border);
	}

	@Override
	public void onDoubleTapOnTextView()
	{
		textInput.setText(dragTextView.getTextString());
		textPanel.setVisibility(View.VISIBLE);

		// Anchored on editorFrame, so showAtBottom places it along the bottom of the editor's
		// window.
		fontPopup = new EmojiconsPopup(editorFrame, this);
		EmojiconGridView fonts = new EmojiconGridView(this, null, null, fontPopup);
		fontPopup.setContentView(fonts.rootView);
		fontPopup.onFontClickedListener = new EmojiconGridView.OnFontClickedListener()
		{
			@Override
			public void onFontClicked(String file)
			{
				dragTextView.SetTextFontStyle(
						Typeface.createFromAsset(getAssets(), "fonts/" + file), file);
			}
		};
		fontPopup.showAtBottom();
	}

	@Override
	public void onTapListener(View mImageView)
	{
	}

	@Override
	public void onLayoutParamsTvModified(FrameLayout.LayoutParams layoutParams)
	{
	}

	@Override
	public void onTextDeleteTapListener()
	{
		editorFrame.removeView(dragTextView);
		dragTextView = null;
	}

	@Override
	public boolean onSizeLessExceed(boolean flag)
	{
		return flag;
	}
}
