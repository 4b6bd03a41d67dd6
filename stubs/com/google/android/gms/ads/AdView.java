// Stand-in for the Google Mobile Ads SDK: a banner whose load shows a plain placeholder at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("Ad");
		if (adListener != null)
			adListener.onAdLoaded();
	}
}
