/*
 * Shows an image in a crop view and passes the cropped result on through Utils.bits. The image
 * source is chosen by static Utils flags set before launch: gallery and gallery11 decode the file
 * at Utils.selectedImageUri and rotate it by its EXIF orientation, while camera reuses
 * Util.capturedBitmap. The same flags decide where save and back lead. A Facebook banner is loaded
 * into the banner container, with a Google banner added if it fails, and an interstitial is
 * requested at start and shown on save.
 */
package calranix.photoblender.blendmephotoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.example.media.gallery.loader.PhotoDisplayActivity;
import com.example.media.gallery.loader.Util;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.io.File;

public class CropViewActivity extends Activity {
	public static final String IMAGE_PATH = null;
	public static final String ASPECT_X = null;
	public static final String ASPECT_Y = null;
	ImageView backdone;
	Context context;
	public CropImageView mImageView;

	private File mFileTemp;

	ImageView saveButton;
	int height;
	int width;
	Uri selected;
	int screenWidth;
	int screenHeight;
	int fl_width;
	int fl_height;

	Boolean ismain = false;
	Context baseContext;
	Bitmap bmp;
	private Bitmap mBitmap;
	com.google.android.gms.ads.AdView adview_google;
	AdRequestHandler_Fb adhandler_fb;
	AdView adView,adView_fb;
	String intrestialid;
	com.google.android.gms.ads.AdView adview;
	FreeCropView fcv;

	Typeface face;

	/**
	 * Depends on adview_google already existing; the only shown caller creates it just before.
	 */
	private void loadBanner() {
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(
						"YOUR_TEST_DEVICE_ID")
				.build();

		AdSize adSize = getAdSize();
		// Set the adSize in the AdView.
		adview_google.setAdSize(adSize);

		// Start loading the ad in the background.
		adview_google.loadAd(adRequest);
		
	}

	/**
	 * Converts the screen width from pixels to dp for the adaptive banner, e.g. 1080 px at density
	 * 2.75 gives (int) 392.7 = 392 dp.
	 */
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad
		// width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);


		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
				adWidth);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_crop_view);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.banner_container);
	
	
		context=this;
		
		
		
		 // The interstitial is requested here so it can be ready when save calls showInterstitial.
		 adhandler_fb = new AdRequestHandler_Fb(context,
		 CropViewActivity.this);
		 adhandler_fb.requestIntrestial_handler(context);

		adView_fb = new AdView(this, getResources().getString(R.string.fb_interstial),
				com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		adView_fb.setAdListener(new com.facebook.ads.AdListener() {


			@Override
			public void onError(com.facebook.ads.Ad ad, AdError error) {
				// fall back to an AdMob banner
				adview_google = new com.google.android.gms.ads.AdView(
						getApplicationContext());
				adview_google.setAdUnitId(getString(R.string.admob_banner11));
				linearLayout.addView(adview_google);
				loadBanner();

			}

			@Override
			public void onAdLoaded(com.facebook.ads.Ad ad) {
				// Ad loaded callback
				Drawable myDrawable = getApplicationContext().getResources()
						.getDrawable(R.drawable.ad_border);
				adView_fb.setBackground(myDrawable);
			}

			@Override
			public void onAdClicked(com.facebook.ads.Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(com.facebook.ads.Ad ad) {
				// Ad impression callback
			}
		});
		adView_fb.loadAd();
	
		linearLayout.addView(adView_fb);

	

AssetManager am = getAssets();
face = Typeface.createFromAsset(am, "fonts/AvenirLTStd-Medium.otf");

// initialize back button.
backdone = (ImageView) findViewById(R.id.btnback);
saveButton = (ImageView) findViewById(R.id.save);

TextView t1 = (TextView) findViewById(R.id.txt_top_crop);
t1.setTypeface(face);

this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

mImageView = (CropImageView) findViewById(R.id.cropImageView);

// screen height and width
final DisplayMetrics displayMetrics = getApplicationContext()
		.getResources().getDisplayMetrics();
screenWidth = displayMetrics.widthPixels;
screenHeight = displayMetrics.heightPixels;

mImageView.setFixedAspectRatio(false);
ismain = getIntent().getBooleanExtra("isFromMain", false);
// Overwrites the static Utils.cameraa with the "camera" extra, which is null when the extra is
// absent.
Utils.cameraa = getIntent().getStringExtra("camera");

// With no selected URI bmp stays null and the crop view is given null.
if (Utils.selectedImageUri == null) {

} else {
	selected = Utils.selectedImageUri;

	// The URI's string form is used directly as a file path for both ExifInterface and decoding.
	if (Utils.gallery == true) {

		int orientation = 0;
		ExifInterface ei = null;
		String path = Utils.selectedImageUri.toString();
		try {
			ei = new ExifInterface(path);

		} catch (Exception e) {
		}

		// ei stays null if the constructor threw, and the orientation is then undefined.
		orientation = ei == null ? ExifInterface.ORIENTATION_UNDEFINED
				: ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_UNDEFINED);
		// The file is decoded against the screen bounds, passing height before width, then rotated
		// to match its EXIF orientation.
		bmp = BitmapCompression.decodeFile(new File(path), screenHeight,
				screenWidth);

		bmp = BitmapCompression.rotateBitmapnew(bmp, orientation);

	}

	// Same steps as the gallery branch; if both flags are true this decode replaces the earlier
	// one.
	if (Utils.gallery11) {
		// for images from custom gallery

		int orientation = 0;

		ExifInterface ei = null;
		String path = Utils.selectedImageUri.toString();
		try {
			ei = new ExifInterface(path);
		} catch (Exception e) {
		}
		orientation = ei == null ? ExifInterface.ORIENTATION_UNDEFINED
				: ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_UNDEFINED);
		bmp = BitmapCompression.decodeFile(new File(path), screenHeight, screenWidth);
		
		bmp = BitmapCompression.rotateBitmapnew(bmp, orientation);

	}

	// Camera captures skip decoding and use the bitmap CameraActivity left in Util.capturedBitmap.
	if (Utils.camera == true) {
		// Checked last, so when several flags are true the camera bitmap wins.
		bmp = Util.capturedBitmap;
	}

}
try {

	// Any exception from setting the bitmap is caught and ignored, leaving the view empty.
	mImageView.setImageBitmap(bmp);

} catch (Exception e) {

}

saveButton.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View view) {

		adhandler_fb.showInterstitial();
		

		// The crop is read after the interstitial call and stored statically for the next screen.
		Utils.bits = mImageView.getCroppedImage();

		if (Utils.gallery == true || Utils.camera == true) {

			Intent i = new Intent(CropViewActivity.this,
					BlendMixture.class);
			startActivity(i);
			finish();
		}

		// If gallery and gallery11 are both true, BlendMixture is started and finish is called
		// twice.
		if (Utils.gallery11) {
			finish();
		}
		
	}
});

backdone.setOnClickListener(new View.OnClickListener() {

	@Override
	public void onClick(View v) {
		onBackPressed();

	}
});

}

@Override
public void onResume() {
	super.onResume();
	
}

@Override
public void onBackPressed() {
	// The screen goes back to the source's origin: MainActivity for camera images,
	// PhotoDisplayActivity for gallery images. If no flag is set, back neither navigates nor
	// finishes.
	if (Utils.camera == true) {
		Intent st1 = new Intent(CropViewActivity.this,
				MainActivity.class);
		startActivity(st1);
		finish();
	}
	if (Utils.gallery == true || Utils.gallery11 == true) {
		Intent st1 = new Intent(CropViewActivity.this,
				PhotoDisplayActivity.class);
		startActivity(st1);
		finish();
	}
}

/**
 * Sets up the crop view and title font again; the aspect ratio is applied 500 ms later on the main
 * thread, as a width to height ratio matching the screen.
 */
public void findById() {
	mImageView = (CropImageView) findViewById(R.id.cropImageView);
	mImageView.setFixedAspectRatio(false);

	saveButton = (ImageView) findViewById(R.id.save);

	TextView t1 = (TextView) findViewById(R.id.txt_top_crop);
	AssetManager am = getAssets();

	Typeface face = Typeface.createFromAsset(am,
			"fonts/AvenirLTStd-Medium.otf");
	t1.setTypeface(face);

	new Handler().postDelayed(new Runnable() {
		public void run() {
			// select image in crop view.
			mImageView.setAspectRatio(screenWidth, screenHeight);

		}
	}, 500);

}

/**
 * Scales so the longer side equals maxSize and keeps the ratio: 4000x3000 with 1000 gives
 * 1000x750, 3000x4000 gives 750x1000, and a square takes the else branch, giving 1000x1000.
 */
public Bitmap getResizedBitmapp(Bitmap image, int maxSize) {
	int width = image.getWidth();
	int height = image.getHeight();

	float bitmapRatio = (float) width / (float) height;
	if (bitmapRatio > 1) {
		width = maxSize;

		height = (int) (width / bitmapRatio);
	} else {
		height = maxSize;

		width = (int) (height * bitmapRatio);
	}

	return Bitmap.createScaledBitmap(image, width, height, true);
}



@Override
public void onDestroy() {
	// Clears the keep-screen-on flag added in onCreate.
	this.getWindow().clearFlags(
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	super.onDestroy();

}



/**
 * Returns the file path from the DATA column of the first row the media query returns; the cursor
 * is closed in finally whether or not reading succeeds.
 */
public String getRealPathFromURI(Context context, Uri contentUri) {
	Cursor cursor = null;
	try {
		String[] proj = { MediaStore.Images.Media.DATA };
		cursor = context.getContentResolver().query(contentUri, proj, null,
				null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	} finally {
		if (cursor != null) {
			cursor.close();

		}
	}
}

}
