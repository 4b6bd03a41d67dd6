/*
 * Robolectric tests for the screens that follow the intro: the interstitial screen, which forwards
 * to a target chosen by an int extra; settings; and the loading-to-booster chain. The shadow
 * application queues every started intent, and getNextStartedActivity takes them off in order. The
 * booster test stubs the activity manager's process list and memory info, then checks which
 * package was stopped, the result text and Utils.isBoosted.
 */
package com.brisarix.chahd;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.ads.AdActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestBase {

	private final ShadowApplication started = shadowOf(app);

	@Test
	public void closingTheInterstitialOpensTheScreenItsExtraNamesAndNoAdLeavesItOpen() {
		// The index is the extra value; null at index 4 means that value names no screen, so the
		// interstitial screen stays open.
		Class<?>[] targets = { IntroActivity.class, LoadingActivity.class, RamBooster.class, SettingActivity.class, null };
		// Six passes: values 0 to 4 each with a fresh ad, then value 0 again with the ad already
		// shown.
		for (int target = 0; target < 6; target++) {
			if (target < 5)
				Utils.forInterstitialshow(app); // the sixth screen finds the ad shown, no longer loaded
			Intent intent = new Intent(app, InterstitialAdsActivity.class).putExtra(Utils.SaveStateOfReturnActivity, target % 5);
			InterstitialAdsActivity screen = Robolectric.buildActivity(InterstitialAdsActivity.class, intent).setup().get();
			// When an ad is loaded, the screen starts AdActivity; backing out of it stands for
			// closing the ad and triggers the forward.
			Intent ad = started.getNextStartedActivity();
			if (ad != null)
				Robolectric.buildActivity(AdActivity.class, ad).setup().get().onBackPressed();
			Class<?> expected = target < 5 ? targets[target] : null;
			Intent next = started.getNextStartedActivity();
			assertEquals(expected != null, screen.isFinishing());
			assertEquals(expected == null ? null : expected.getName(), next == null ? null : next.getComponent().getClassName());
		}
	}

	@Test
	public void settingsOpenAsAScreenWithItsTitle() {
		assertEquals(app.getString(R.string.settings),
				Robolectric.buildActivity(SettingActivity.class).setup().get().getTitle().toString());
	}

	@Test
	public void loadingMovesOnToTheBoosterWhichStopsTheOtherApps() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// A second loading screen destroyed at once must start nothing, which the later assertNull
		// confirms.
		Robolectric.buildActivity(LoadingActivity.class).setup().destroy();
		ShadowLooper.idleMainLooper(2, SECONDS);
		Intent next = started.getNextStartedActivity();
		assertEquals(RamBooster.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());
		assertNull(started.getNextStartedActivity());

		ActivityManager activityManager = app.getSystemService(ActivityManager.class);
		String own = app.getPackageName(), other = "com.example.other";
		// Lists two processes, another app and this one, so the booster must stop only the other.
		shadowOf(activityManager).setProcesses(Arrays.asList(new RunningAppProcessInfo(other, 2, new String[] { other }),
				new RunningAppProcessInfo(own, 1, new String[] { own })));
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = 512L * 1024 * 1024;
		shadowOf(activityManager).setMemoryInfo(memory);

		RamBooster booster = Robolectric.buildActivity(RamBooster.class, next).setup().get();
		assertEquals(other, shadowOf(activityManager).getBackgroundPackage());
		// The string takes the number of stopped apps, 1, and free memory in MB: 536870912 /
		// 1048576 = 512.
		assertEquals(app.getString(R.string.boost_result, 1, 512),
				((TextView) booster.findViewById(R.id.boostResult)).getText().toString());
		assertTrue(Utils.isBoosted);
	}
}
