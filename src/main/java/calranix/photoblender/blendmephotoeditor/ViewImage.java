/*
 * Shows the saved images listed in MyCreationActivity.listFile in a full-screen pager and lets the
 * user delete or share the one on screen. onCreate fills a banner container with a Facebook
 * banner. If that banner reports an error, it adds an AdMob adaptive banner built by loadBanner
 * and getAdSize. It also requests an interstitial through AdRequestHandler_Fb, which is shown
 * later when a delete is confirmed. Each page-scroll event rebinds the delete and share icons to
 * the file at the scrolled position. Deleting, like going back, restarts MyCreationActivity and
 * finishes this screen.
 */
package calranix.photoblender.blendmephotoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewImage extends Activity 
{
	ImageView imageView,back_gallery,share_gallery,delete;
ViewPager viewpager;
 CusromAdpt customAdapter ;
 MyCreationActivity myCreationActivity;
 AdView adView;
 Context context;
 com.google.android.gms.ads.AdView adview;
 String applicationname;
 List<ImageView> images;
 protected static Object[] listFile;
 public static GridView grid;
	String text;
	Typeface face;
	  
	AdView adView_fb;
	AdRequestHandler_Fb adhandler_fb;
	com.google.android.gms.ads.AdView adview_google;
	
	
	/**
	 * Only the Facebook error callback calls this, and it does so after creating adview_google and
	 * adding it to the container. The adaptive size must be set before loadAd.
	 */
	private void loadBanner() {
	    AdRequest adRequest =new AdRequest.Builder()
	            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
	            .build();

	    // Determine the screen width (less decorations) to use for the ad width.
	    AdSize adSize = getAdSize();

	    // Set the ad size and request the banner  
	    adview_google.setAdSize(adSize);
	    adview_google.loadAd(adRequest);
	  }

	private AdSize getAdSize() {
	    //Determine the screen width (less decorations) to use for the ad width.
	    Display display =getWindowManager().getDefaultDisplay();
	    DisplayMetrics outMetrics = new DisplayMetrics();
	    display.getMetrics(outMetrics);

	    float widthPixels =outMetrics.widthPixels;
	    float density = outMetrics.density;

	    // Converts the screen width from pixels to density-independent units for the adaptive
	    // size. For example, 1080 px at density 3.0 gives 360.
	    int adWidth = (int) (widthPixels / density);

	    // Get adaptive ad size and return for setting on the ad view.
	    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
	            this, adWidth);
	  }
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_view_image);
		
		face = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStd-Medium.otf");

		TextView textview = (TextView) findViewById(R.id.textView1);
		textview.setTypeface(face);
		
		//fb code
		final LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
		// The placement id comes from the fb_interstial string resource and the banner is 50 dp
		// tall.
		adView_fb = new AdView(this, getResources().getString(R.string.fb_interstial), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		
		 adView_fb.setAdListener(new AdListener() {

				@Override
				public void onError(Ad arg0, AdError arg1) {
					// Facebook banner failed, fall back to an AdMob banner
					 adview_google = new com.google.android.gms.ads.AdView(getApplicationContext());
						adview_google .setAdUnitId(getString(R.string.admob_banner11));
						adContainer.addView(adview_google );
						loadBanner();	
					
				}

				@Override
				public void onAdLoaded(Ad arg0) {
					// The border is applied only once an ad has loaded, so a container that never
					// gets an ad shows no border.
					Drawable d = getApplicationContext().getResources().getDrawable(R.drawable.ad_border);
					adView_fb.setBackground(d);
					
				}

				@Override
				public void onAdClicked(Ad arg0) {
					
				}

				@Override
				public void onLoggingImpression(Ad arg0) {
					
				}
				
		    });
		
		adView_fb.loadAd();
		adContainer.addView(adView_fb);
		
		
		context = this;
		
		// The interstitial is requested up front so it can be shown when a delete is confirmed in
		// the dialog.
		adhandler_fb = new AdRequestHandler_Fb(context,this);
		adhandler_fb.requestIntrestial_handler(context);
		
		context=this;
		 CusromAdpt customAdapter = new CusromAdpt(context);
	        
	       images = new ArrayList<ImageView>();

	        
	       // Builds one ImageView per adapter entry, and page i shows listFile[i]. listFile must
	       // therefore hold at least getCount() entries. Decoding uses default options, so each
	       // file loads at full size. If decodeFile cannot read a file it returns null, and that
	       // page stays blank.
	       for(int i = 0; i < customAdapter.getCount();i++ ) {
	           imageView = new ImageView(this);
	           imageView.setScaleType(ImageView.ScaleType.CENTER);
	           images.add(imageView);

	           
	           BitmapFactory.Options options = new BitmapFactory.Options();
	           
	           Bitmap mBitmap = BitmapFactory.decodeFile(MyCreationActivity.listFile[i].toString(), options); 
	           
	           imageView.setImageBitmap(mBitmap);
	           applicationname = getResources().getString(R.string.app_name);
	           
	           // The back icon is wired inside the loop, so it gets a listener only when the
	           // adapter has at least one entry.
	           back_gallery=(ImageView)findViewById(R.id.back);
				
	    	    back_gallery.setOnClickListener(new View.OnClickListener() {

	    			public void onClick(View v) {
	    				
	    				onBackPressed();
	    			}
	    		});
	      
	    	    
	       }
	       viewpager=(ViewPager)findViewById(R.id.displayimage);

	       // The pager's page index equals the index into images and into listFile. That is what
	       // lets the listeners below look up the file by position.
	       viewpager.setAdapter(new PagerViewAdpt(this.images));
	       // Utils.position picks the page to open on.
	       viewpager.setCurrentItem(Utils.position);
	        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				// Rebinds the delete and share buttons to the file of the visible page
				public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
				 // onPageScrolled fires many times during a swipe, and position is the leftmost
				 // visible page. Each call replaces the delete and share listeners, so they follow
				 // whichever page was last reported.
				 ImageView Action_deletewallpaper =(ImageView)findViewById(R.id.delete_icon);
			        Action_deletewallpaper.setOnClickListener(new View.OnClickListener() {
			          // The File is captured when the listener is created on a scroll event, not
			          // when the icon is clicked.
			          final File fdelete = new File(MyCreationActivity.listFile[position].toString());
			           
			        	
			                @SuppressLint("ShowToast")
							public void onClick(View v) {
			                  final Dialog dialog = new Dialog(ViewImage.this);
			                  dialog.setContentView(R.layout.deletedialog);
			                  TextView closebtn = (TextView) dialog.findViewById(R.id.noo);
			                  TextView yesbtn_dialog = (TextView) dialog.findViewById(R.id.yess);
			            
			                  closebtn.setOnClickListener(new View.OnClickListener() {
			                          @Override
			                          public void onClick(View v) {
			                           dialog.dismiss();
			                          }
			                  });
			                  
			                  yesbtn_dialog.setOnClickListener(new View.OnClickListener() {
			                          @SuppressLint("WrongConstant")
									@Override
			                          public void onClick(View v) {
			                        	  
			                        	 
			                        	  // The interstitial is shown before the dialog is
			                        	  // dismissed and before the file is touched, whatever the
			                        	  // delete outcome.
			                        	  adhandler_fb.showInterstitial();
			                        		  
			                          
			                              dialog.dismiss();
			                              // The viewer only leaves for the gallery when the file
			                              // existed and was deleted.
			                              if (fdelete.exists() && fdelete.delete()) {
			                                String filenamedelete = fdelete.toString();
			                                // Rescans the deleted path so the media store drops
			                                // the entry. The callback only logs the path and
			                                // resulting uri.
			                                MediaScannerConnection.scanFile(getApplicationContext(), new String[] {filenamedelete}, null, new MediaScannerConnection.OnScanCompletedListener() {
			                                 public void onScanCompleted(String path, Uri uri) {
			                                   Log.i("ExternalStorage", "Scanned " + path + ":");
			                                   Log.i("ExternalStorage", "-> uri=" + uri);
			                                 }
			                                });
			                                // Starting a fresh MyCreationActivity and finishing
			                                // this one keeps back navigation from returning to a
			                                // pager that still holds the deleted image.
			                                Intent i = new Intent(ViewImage.this,MyCreationActivity.class);
		                                	startActivity(i);
		                                	ViewImage.this.finish();
		                                
			                              
			                              }
			                              else
			                              {
			                        	  // Reached when the file was already missing or delete()
			                        	  // returned false. The viewer stays open on the same
			                        	  // page.
			                        	  Toast.makeText(getApplicationContext(), "file not Deleted ", 2000).show();
			                        	  
			                              }
			                          
			                          }
			                        	  
			                  });
			                  dialog.show();
			                }
			  });
			     
			     share_gallery=(ImageView)findViewById(R.id.share_icon);
			     
			     
			     share_gallery.setOnClickListener(new View.OnClickListener() {
			  		
			  		public void onClick(View v) {
			  			
			  			String message = getResources().getString(R.string.app_name);
			  			   
				    	    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				    		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, message);
				    		// The file is looked up by the captured page position when share is
				    		// clicked.
				    		File file = new File(MyCreationActivity.listFile[position].toString());


				    		Uri uri1 = Uri.fromFile(file);
				    	
				    			sharingIntent.setType("image/jpg");
				    	
				    		sharingIntent.putExtra(Intent.EXTRA_STREAM, uri1);
				    		startActivity(Intent.createChooser(sharingIntent, "Share Image"));
	                    
				    		
				      }
			  	});
			}
				
			
				public void onPageScrollStateChanged(int arg0) {
				
			}
				
			public void onPageSelected(int arg0) {
				
			}
			});
	}

	/**
	 * Does not call super. Instead it starts MyCreationActivity and finishes, so both the system
	 * back key and the back icon land on the gallery list.
	 */
	public void onBackPressed() {
		
		Intent i = new Intent(getApplicationContext(), MyCreationActivity.class);
		startActivity(i);
		finish();
	}
	
}
