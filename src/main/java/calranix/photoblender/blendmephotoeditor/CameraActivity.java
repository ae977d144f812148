/*
 * Runs a full-screen camera preview, takes one photo, turns it upright and hands it to
 * CropViewActivity through the static Util.capturedBitmap and Utils fields. onCreate counts the
 * cameras and wires the buttons and the SurfaceView, whose callbacks open, size, start and release
 * the Camera. The fields flag, camId, camera and previewing carry state between those callbacks
 * and the capture callback. onResume acquires a wake lock that onPause releases, so the two must
 * stay paired.
 */
package calranix.photoblender.blendmephotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.media.gallery.loader.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Full-screen camera preview that captures a photo, rotates it to match the camera, passes it
 * through Util.capturedBitmap and opens CropViewActivity.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback,
		View.OnClickListener
{

	ImageView resultImageView;
	/**
	 * Static, so it outlives a single activity instance; when true at onCreate the result view
	 * shows Util.capturedBitmap and the flag is cleared.
	 */
	static boolean front = false;

	String mImagesPath;

	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_camera);

		// The front/back switch is offered only with two or more cameras; isfrontcamera is static
		// and is overwritten on every onCreate.
		cameraCount = Camera.getNumberOfCameras();
		Log.d("ttts", "Camera count: " + cameraCount);

		if (cameraCount < 2)
		{
			isfrontcamera = false;
		}
		else
		{
			isfrontcamera = true;
		}

		// inSampleSize 2 decodes captures at half width and half height, e.g. a 4000x3000 JPEG
		// becomes 2000x1500, a quarter of the pixels.
		opts = new BitmapFactory.Options();
		opts.inSampleSize = 2;

		// cameraBtn
		capture = (ImageView) findViewById(R.id.button1);
		capture.setOnClickListener(this);
		toggleButton1 = (ImageView) findViewById(R.id.butto);
		toggleButton1.setOnClickListener(this);

		flash = (ImageView) findViewById(R.id.flash);
		flash.setOnClickListener(this);

		off = (ImageView) findViewById(R.id.flash12);
		off.setOnClickListener(this);

		surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
		surfaceView.setDrawingCacheEnabled(true);
		surfaceHolder = surfaceView.getHolder();
		// Registering this activity as callback makes surfaceCreated, surfaceChanged and
		// surfaceDestroyed drive the whole camera lifecycle.
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// screen height and width

		final DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		resultImageView = (ImageView) findViewById(R.id.imageview1);

		if (front == true)
		{
			resultImageView.setImageBitmap(Util.capturedBitmap);
			front = false;
		}
	}

	int screenHeight;
	int screenWidth;

	float oldDist = 0f;
	/**
	 * In two-camera mode, picks the camera the next surfaceCreated opens: true opens id 0, false
	 * opens id 1, and each open inverts it.
	 */
	boolean flag = true;
	boolean isFlashOn = false;

	static boolean isfrontcamera;

	int cameraCount;
	/**
	 * Id of the camera last opened; the capture callback reads it to choose between plain rotation
	 * and mirror plus rotation.
	 */
	int camId;

	@SuppressLint("InlinedApi")
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{

		// A running preview is stopped first so it can be restarted on the changed surface.
		if (previewing)
		{
			Log.d("ttts", "stop preview.");
			camera.stopPreview();
			previewing = false;
		}

		if (camera != null)
		{
			try
			{
				Log.d("ttts", "camera not null");
				camera.setPreviewDisplay(surfaceHolder);
				camera.startPreview();
				Log.d("ttts", "Start preview.");
				previewing = true;
			}
			catch (IOException e)
			{
				// On IOException previewing stays false, yet the focus parameters below are still
				// applied.
				Log.d("ttts", "Camera exception");
				e.printStackTrace();
			}

			Camera.Parameters params = camera.getParameters();
			// Continuous-video focus is set only when the device lists it; otherwise the default
			// focus mode is kept.
			if (params.getSupportedFocusModes().contains(
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
			{
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
			}

			camera.setParameters(params);
		}
	}

	@SuppressLint("NewApi")
	public void surfaceCreated(SurfaceHolder holder)
	{

		// With fewer than two cameras Camera.open() opens the default camera and camId is recorded
		// as 0.
		if (!isfrontcamera)
		{
			// this method for those device which has only back camera
			camera = Camera.open();
			// Open the only back camera
			camId = 0;
		}
		else
		{

			if (flag)// true, flag =true, open back camera
			{

				camId = 0;
				camera = Camera.open(camId);
				flag = false;
			}
			else
			// false, flag =false, open front camera
			{
				camId = 1;
				camera = Camera.open(camId);
				flag = true;
			}
		}

		// A rotation value of 0 takes the first branch; any other value takes the second.
		int orio = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay().getOrientation();

		if (orio == 0)
		{
			Log.d("ttts", "orio:==Landscapeeed");

			Camera.Parameters parameters = camera.getParameters();

			int height = parameters.getPictureSize().height;
			int width = parameters.getPictureSize().width;

			Log.d("ttts", "mool height" + screenHeight + " mool width: "
					+ screenWidth);
			Log.d("ttts", "pic height" + height + " Pic width: " + width);
			Log.d("ttts",
					"preview height" + parameters.getPreviewSize().height
							+ " Preview width: "
							+ parameters.getPreviewSize().width);

			// When the picture height exceeds the screen height, the size is set to screenHeight
			// by screenWidth, e.g. a 1080x1920 screen with a 3000-pixel-high picture gets width
			// 1920 and height 1080.
			if (height > screenHeight)
			{
				parameters.setPreviewSize(screenHeight, screenWidth);
				parameters.setPictureSize(screenHeight, screenWidth);
			}

			// Turns the preview image 90 degrees clockwise on screen.
			camera.setDisplayOrientation(90);
		}
		else
		{
			Log.d("ttts", "orio:==Portraitted");
			Camera.Parameters parameters = camera.getParameters();
			// The screen size is set only when the device lists it, because an unsupported size
			// makes setParameters throw.
			if (parameters.getSupportedPictureSizes().contains(
					camera.new Size(screenWidth, screenHeight)))
			{
				parameters.setPictureSize(screenWidth, screenHeight);
			}

			camera.setDisplayOrientation(0);
			camera.setParameters(parameters);
		}
	}

	/**
	 * Returns the smallest sub-bitmap holding every pixel with alpha above zero, found by reading
	 * each pixel once; e.g. opaque pixels only in x 10..19 and y 5..7 give a 10x3 bitmap taken at
	 * (10,5).
	 */
	public Bitmap CropBitmapTransparency(Bitmap sourceBitmap)
	{
		int minX = sourceBitmap.getWidth();
		int minY = sourceBitmap.getHeight();
		int maxX = -1;
		int maxY = -1;

		for (int y = 0; y < sourceBitmap.getHeight(); y++)
		{
			for (int x = 0; x < sourceBitmap.getWidth(); x++)
			{
				// getPixel returns packed ARGB, so shifting right by 24 and masking with 255
				// isolates the alpha byte.
				int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;

				if (alpha > 0) // pixel is not 100% transparent
				{
					if (x < minX)
						minX = x;
					if (x > maxX)
						maxX = x;
					if (y < minY)
						minY = y;
					if (y > maxY)
						maxY = y;
				}

			}
		}

		// With no visible pixel the minimums keep the bitmap size and the maximums stay -1, so
		// this test is what catches a fully transparent input.
		if ((maxX < minX) || (maxY < minY))
			return null; // Bitmap is entirely transparent

		// crop bitmap to non-transparent area and return:
		return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1,
				(maxY - minY) + 1);

	} // CropBitmapTransparency

	/**
	 * Releases the camera for the next surfaceCreated; nulling it makes a later surfaceChanged
	 * skip the camera work.
	 */
	public void surfaceDestroyed(SurfaceHolder holder)
	{

		camera.stopPreview();
		Log.d("ttts", "stop preview.");
		camera.release();

		camera = null;
		previewing = false;
	}

	@SuppressLint(
	{ "ShowToast", "WrongConstant" })
	public void onClick(View v)
	{

		switch (v.getId())
		{

		// camera switch
		case R.id.butto:

			if (isfrontcamera)
			{
				// Calling onCreate again sets the layout anew with a new SurfaceView, whose
				// surfaceCreated opens the camera that flag now selects.
				onCreate(null);
			}
			else
			{
				Toast toast = Toast.makeText(CameraActivity.this,
						"Front Camera Not Detected.",
						Toast.LENGTH_LONG);
				toast.show();
				// Show message
			}
			break;

		// CaptureBtn
		case R.id.button1:
			// The flash setting is applied before the shot so the picture uses it.
			if (isFlashOn)
			{
				params = camera.getParameters();
				params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				camera.setParameters(params);
			}
			// Only the JPEG callback is given; the shutter and raw callbacks are null.
			camera.takePicture(null, null, new Camera.PictureCallback()
			{

				@Override
				public void onPictureTaken(byte[] data, Camera camera)
				{

					// The preview is restarted because takePicture stops it.
					if (isFlashOn)
					{
						CameraActivity.this.camera.startPreview();
					}

					surfaceView.setVisibility(View.INVISIBLE);

					// flag is inverted here and again in onPause.
					flag = flag ? false : true;

					Bitmap recentBitmap = BitmapFactory.decodeByteArray(data,
							0, data.length, opts);

					// Back camera: rotate 90 degrees. Other camera: flip vertically with
					// preScale(1, -1), then rotate 270 degrees. Both edit the matrix1 field in
					// place.
					if (camId == 0)
					{
						matrix1.postRotate(90);
					}
					else
					{
						matrix1.preScale(1, -1);
						matrix1.postRotate(270);
					}

					int width = recentBitmap.getWidth();
					// get bitmap width
					int height = recentBitmap.getHeight();

					Log.d("ttts", "Bitmap width: " + width + " Height: "
							+ height);
					Log.d("ttts", "width: " + screenWidth + " Height: "
							+ screenHeight);

					// A 90 or 270 degree turn swaps the sides, so a 2000x1500 decode yields a
					// 1500x2000 bitmap; the last argument enables filtering.
					Bitmap recentBitmap2 = Bitmap.createBitmap(recentBitmap, 0,
							0, width, height, matrix1, true);

					// Only the view gets the transparency-cropped copy; the full rotated bitmap is
					// what goes to the next screen.
					resultImageView.setImageBitmap(CropBitmapTransparency(recentBitmap2));
					surfaceView.setVisibility(View.VISIBLE);
					Util.capturedBitmap = recentBitmap2;

					fixMediaDirForKitkat();

					ByteArrayOutputStream bos = new ByteArrayOutputStream();

					recentBitmap2.compress(Bitmap.CompressFormat.JPEG, 100, bos);

					// Utils.camera tells CropViewActivity to take its image from
					// Util.capturedBitmap instead of decoding a file.
					Utils.camera = true;
					// The URI only has to be non-null so CropViewActivity goes on to read
					// Util.capturedBitmap; its text is never used.
					Utils.selectedImageUri = Uri.parse("sdfsdfsdff");
					Intent st = new Intent(getApplicationContext(),
							CropViewActivity.class);
					startActivity(st);

					// Finishing starts surface teardown, so surfaceDestroyed releases the camera.
					finish();
				}
			});

			break;

		// The two flash icons swap visibility; isFlashOn is read only when a picture is taken.
		case R.id.flash:

			off.setVisibility(View.VISIBLE);
			flash.setVisibility(View.GONE);
			isFlashOn = true;

			break;

		case R.id.flash12:

			off.setVisibility(View.GONE);
			flash.setVisibility(View.VISIBLE);
			isFlashOn = false;

			break;

		default:
			break;
		}

	}

	SurfaceView surfaceView;
	Camera camera;
	ImageView capture;
	ImageView toggleButton1;
	Camera.Parameters params;

	private boolean hasFlash;
	SurfaceHolder surfaceHolder;
	int width, height;
	Bitmap bmp;
	boolean capture1 = true;
	BitmapFactory.Options opts;
	Canvas canvas;

	Bitmap resultbitmap;
	ImageView flash;
	ImageView off;

	@Override
	public void onPause()
	{
		super.onPause();
		flag = flag ? false : true;
		// Releases the lock acquired in onResume; each pause needs that acquire to have happened
		// first.
		mWakeLock.release();
		if (bmp != null)
		{

			bmp.recycle();
		}
		if (resultbitmap != null)
		{
			resultbitmap.recycle();
		}
	}

	/**
	 * Creates DCIM/Camera under external storage when it does not exist; the mkdirs result is not
	 * checked.
	 */
	public void fixMediaDirForKitkat()
	{
		File albumF = Environment.getExternalStorageDirectory();
		if (albumF != null)
		{
			albumF = new File(albumF, "DCIM/Camera");
			if (!albumF.exists())
			{
				albumF.mkdirs();
			}
		}
	}

	@Override
	@SuppressLint("InvalidWakeLockTag")
	public void onResume()
	{
		super.onResume();
		Log.d("ttts", "onresume");
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

		// A new screen-bright wake lock is created and acquired on every resume, keeping the
		// screen on while the preview runs.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
				"My Tag");
		mWakeLock.acquire();

		// Runs only when rootLayout is set. The drawable name comes from the "name" preference,
		// default "s0", and getIdentifier resolves it within this package.
		if (rootLayout != null)
		{

			name = prefs.getString("name", "s" + 0);
			Log.d("ttts", "rl enteredddd................");
			rootLayout.setBackgroundResource(getResources().getIdentifier(name,
					"drawable", getPackageName()));

			rootLayout.startAnimation(zoomIn);
			Log.d("ttts", "bg set");

		}
	}

	String name;
	PowerManager.WakeLock mWakeLock;
	Context context;

	Button extra;

	Button recap;
	Button toolbarButton;

	ImageView visualImage;
	FrameLayout rootLayout;
	RelativeLayout rl_main;
	RelativeLayout rl_iv;
	SharedPreferences prefs;
	Animation zoomIn;
	Animation zoomOut;

	/**
	 * Constant
	 */
	static final int NONE = 5;
	static final int DRAG = 6;
	static final int ZOOM = 7;
	static boolean alreadyCaptured = false;
	Matrix matrix = new Matrix();
	Matrix matrix1 = new Matrix();

	float[] lastEvent = null;
	PointF mid = new PointF();
	/**
	 * mode starts as DRAG, one of the three constants above.
	 */
	int mode = DRAG;
	boolean previewing = false;
	Matrix savedMatrix = new Matrix();

	PointF start = new PointF();

	boolean state = true;
	boolean v_flag = true;

	@Override
	public void onBackPressed()
	{
		// Back always opens MainActivity and finishes, rather than returning to whatever screen
		// started the camera.
		Intent i = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(i);
		finish();

	}

}
