/*
 * Wraps one interstitial ad. requestIntrestial_handler builds it from a string resource id and
 * starts loading it. showInterstitial does nothing until that call has run and loading has
 * finished.
 */
package calranix.photoblender.blendmephotoeditor;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Loads the screen's Facebook interstitial and shows it when asked, once it has loaded.
 */
public class AdRequestHandler_Fb
{
	Context context;
	Activity activity;
	InterstitialAd interstitialAd;

	public AdRequestHandler_Fb(Context context, Activity activity)
	{
		this.context = context;
		this.activity = activity;
	}

	public void requestIntrestial_handler(Context context)
	{
		// Each call replaces the earlier ad object, so showInterstitial acts on the latest request
		// only.
		interstitialAd = new InterstitialAd(context,
				context.getString(R.string.fb_interstial));
		interstitialAd.loadAd();
	}

	public void showInterstitial()
	{
		if (interstitialAd != null && interstitialAd.isAdLoaded())
		{
			interstitialAd.show();
		}
	}
}
