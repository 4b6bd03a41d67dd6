package com.brisarix.chahd;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Utils {

	public static InterstitialAd interstitialAd;

	/** Key of the extra that tells InterstitialAdsActivity where to go once the ad closes. */
	public static final String SaveStateOfReturnActivity = "SaveStateOfReturnActivity";

	/** Set by a boost; the intro clears it. */
	public static boolean isBoosted;

	// creates and loads a new interstitial and makes it the shared one
	public static InterstitialAd forInterstitialshow(Context context) {
		interstitialAd = new InterstitialAd(context);
		interstitialAd.loadAd(new AdRequest.Builder().build());
		return interstitialAd;
	}

	public static float convertDpToPixel(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
