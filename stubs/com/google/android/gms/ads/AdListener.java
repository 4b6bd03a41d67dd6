// Stand-in for the Google Mobile Ads SDK: ad events, ignored until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
