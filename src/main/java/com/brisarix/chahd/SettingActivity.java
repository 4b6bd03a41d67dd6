/*
 * Only shows the settings layout; it has no logic of its own.
 */
package com.brisarix.chahd;

import android.app.Activity;
import android.os.Bundle;

public class SettingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
	}
}
