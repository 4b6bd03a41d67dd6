// Stand-in for the Google Mobile Ads SDK: the full-screen placeholder of a shown interstitial; back closes it.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdView placeholder = new AdView(this, null);
		placeholder.loadAd(null);
		placeholder.setTextSize(48);
		setContentView(placeholder);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (InterstitialAd.showing != null)
			InterstitialAd.showing.closed();
	}
}
