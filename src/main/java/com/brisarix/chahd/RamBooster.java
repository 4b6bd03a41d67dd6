/*
 * Once the screen is created, it asks the ActivityManager to stop background processes for every
 * package in each running process except this app's own. It shows how many requests it made and
 * the available memory in MiB, then sets Utils.isBoosted, which the intro reads.
 */
package com.brisarix.chahd;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.widget.TextView;

/** Boosts when it opens: stops the background processes of the other running apps. */
public class RamBooster extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ram_booster);

		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		int stopped = 0;
		for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
			for (String packageName : process.pkgList) {
				// Skipping its own package keeps the app from stopping itself.
				if (!packageName.equals(getPackageName())) {
					activityManager.killBackgroundProcesses(packageName);
					// Counts one per package entry, so a package listed by two processes counts
					// twice.
					stopped++;
				}
			}
		}

		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		// availMem is in bytes; dividing by 1024 * 1024 gives MiB, e.g. 536870912 bytes shows as
		// 512.
		activityManager.getMemoryInfo(memoryInfo);
		((TextView) findViewById(R.id.boostResult)).setText(getString(R.string.boost_result,
				stopped, memoryInfo.availMem / (1024 * 1024)));

		Utils.isBoosted = true;
	}
}
