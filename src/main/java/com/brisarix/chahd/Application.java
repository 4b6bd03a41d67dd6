package com.brisarix.chahd;

import android.graphics.Typeface;

public class Application extends android.app.Application {

	public static Typeface RobotoRegular;
	public static Typeface RobotoBold;

	@Override
	public void onCreate() {
		super.onCreate();
		// Roboto is Android's sans-serif.
		RobotoRegular = Typeface.create("sans-serif", Typeface.NORMAL);
		RobotoBold = Typeface.create("sans-serif", Typeface.BOLD);

		// the first intro finds this one loaded and can show it
		Utils.forInterstitialshow(this);
	}
}
