/*
 * Shows the loading layout and, after 2000 ms on the main-thread handler, starts RamBooster and
 * finishes itself; if the screen is destroyed first, that step is dropped.
 */
package com.brisarix.chahd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/** Loading screen; moves on to RamBooster after a short delay. */
public class LoadingActivity extends Activity {

	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				startActivity(new Intent(LoadingActivity.this, RamBooster.class));
				finish();
			}
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		// Clearing every pending callback keeps the delayed step from opening RamBooster after
		// this screen is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
