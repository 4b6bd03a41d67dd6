// Stand-in for the Google Mobile Ads SDK: loads at once; show() opens
// AdActivity, whose close with back tells the listener held at that moment.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {

	/** The interstitial that AdActivity is showing. */
	static InterstitialAd showing;

	private final Context context;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (adListener != null)
			adListener.onAdLoaded();
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		showing = this;
		context.startActivity(new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	void closed() {
		if (adListener != null)
			adListener.onAdClosed();
	}
}
