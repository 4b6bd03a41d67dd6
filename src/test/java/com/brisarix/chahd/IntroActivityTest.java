/*
 * Robolectric tests that drive the launcher screen from start to finish. Each test builds it
 * through start(), which resolves the manifest's launch intent. The tests then move the main
 * looper forward so timed animations and delays fire, and check views, started intents and static
 * state in Utils. logoSlide reads the final translation of the logo animation and converts it from
 * pixels to dp, so the expected numbers do not depend on screen density. Tests expect
 * Utils.interstitialAd to be loaded on entry, and they rely on AppTestBase clearing
 * Utils.isBoosted after each test.
 */
package com.brisarix.chahd;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest extends AppTestBase {

	/** Starts the manifest's launcher activity, as Android does. */
	private IntroActivity start() {
		// The intent comes from the package manager instead of naming the class, so the next
		// assertion also checks that the manifest declares this activity as the launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());
		// setup() runs the lifecycle through resume and makes the activity visible, so layout has
		// happened and views have real sizes.
		return Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
	}

	/** Lets the logo slide from the middle and returns how far it moved, in dp. */
	private float logoSlide(IntroActivity intro) {
		View logo = intro.findViewById(R.id.logo_Layout);
		// Before the slide, the logo's centre sits at half its parent's height, with one pixel of
		// tolerance for integer division.
		assertEquals(((View) logo.getParent()).getHeight() / 2, logo.getTop() + logo.getHeight() / 2, 1);
		// At 1150 ms no animation is attached yet, so the slide starts after a delay; three more
		// seconds are enough for it to be set.
		ShadowLooper.idleMainLooper(1150, MILLISECONDS);
		assertNull(logo.getAnimation());
		ShadowLooper.idleMainLooper(3, SECONDS);
		Transformation end = new Transformation();
		// Evaluating at Long.MAX_VALUE gives the animation's end state whatever its duration.
		logo.getAnimation().getTransformation(Long.MAX_VALUE, end);
		float[] values = new float[9];
		end.getMatrix().getValues(values);
		// Pixels are divided by density to get dp; a negative value means upward, for example -170
		// on a phone.
		return values[Matrix.MTRANS_Y] / intro.getResources().getDisplayMetrics().density;
	}

	@Test
	public void startSlidesTheLogoUpThenShowsTipPagerDotsAndBegin() {
		IntroActivity intro = start();
		TextView textDes = intro.findViewById(R.id.textDes);
		// The fonts are static fields on Application and are shared by identity, hence assertSame.
		assertSame(Application.RobotoRegular, textDes.getTypeface());
		assertEquals(Typeface.BOLD, Application.RobotoBold.getStyle());
		assertNotNull(Application.RobotoRegular);
		assertEquals(View.INVISIBLE, intro.findViewById(R.id.begin_button).getVisibility());

		// The begin button, pager and dots appear and the tip text replaces the description only
		// after the slide, not at start.
		assertEquals(-170, logoSlide(intro), 0.01);
		assertEquals(intro.getString(R.string.tip), textDes.getText().toString());
		for (int id : new int[] { R.id.intro_view_pager, R.id.bottom_pages, R.id.begin_button })
			assertEquals(View.VISIBLE, intro.findViewById(id).getVisibility());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void onTabletsTheLogoSlidesFurther() {
		// The sw600dp qualifier selects tablet resources, where the slide ends at -235 dp instead
		// of -170.
		assertEquals(-235, logoSlide(start()), 0.01);
	}

	@Test
	public void eachPageShowsItsTitleAndMessageAndMarksItsDot() {
		IntroActivity intro = start();
		ViewPager pager = intro.findViewById(R.id.intro_view_pager);
		ViewGroup dots = intro.findViewById(R.id.bottom_pages);
		// Page strings are found by the names PageNTitle and PageNMessage, with N counted from 1.
		assertEquals(5, pager.getAdapter().getCount());
		for (int page = 0; page < 5; page++) {
			// Passing false skips smooth scrolling, so the page change and the dot update take
			// effect at once.
			pager.setCurrentItem(page, false);
			for (String text : new String[] { "Title", "Message" }) {
				ArrayList<View> found = new ArrayList<View>();
				int id = intro.getResources().getIdentifier("Page" + (page + 1) + text, "string", app.getPackageName());
				pager.findViewsWithText(found, intro.getString(id), View.FIND_VIEWS_WITH_TEXT);
				assertFalse(found.isEmpty());
			}
			// Only the current page's dot is orange at full alpha; the others are white at alpha
			// 77, roughly 30 percent of 255.
			for (int i = 0; i < 5; i++) {
				GradientDrawable dot = (GradientDrawable) dots.getChildAt(i).getBackground();
				assertEquals(i == page ? 0xFFFF9800 : 0xFFFFFFFF, dot.getColor().getDefaultColor());
				assertEquals(i == page ? 255 : 77, dot.getAlpha());
			}
		}
	}

	@Test
	public void beginGoesThroughALoadedInterstitialElseStraightToLoading() {
		// The first pass uses the ad the app has loaded; the second sets it to null, so begin has
		// to go straight to loading.
		for (boolean loaded : new boolean[] { true, false }) {
			if (!loaded)
				Utils.interstitialAd = null;
			IntroActivity intro = start();
			intro.findViewById(R.id.begin_button).performClick();
			Intent next = shadowOf(intro).getNextStartedActivity();
			assertEquals((loaded ? InterstitialAdsActivity.class : LoadingActivity.class).getName(),
					next.getComponent().getClassName());
			// Only the interstitial route carries the return extra, value 1, which maps to
			// LoadingActivity in ScreensTest's target order; the direct route has none, so the
			// default -1 comes back.
			assertEquals(loaded ? 1 : -1, next.getIntExtra(Utils.SaveStateOfReturnActivity, -1));
			assertEquals(R.anim.push_left_in, shadowOf(intro).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.push_left_out, shadowOf(intro).getPendingTransitionExitAnimationResourceId());
			assertTrue(intro.isFinishing());
		}
	}

	@Test
	public void bannerShowsOnceLoadedAndAShownInterstitialIsReplaced() {
		// Inflating the layout outside the activity shows the banner starts GONE, so the later
		// VISIBLE must come from the activity once the ad loads.
		View banner = LayoutInflater.from(app).inflate(R.layout.activity_intro, null).findViewById(R.id.introAds);
		assertEquals(View.GONE, banner.getVisibility());
		InterstitialAd shared = Utils.interstitialAd;
		assertTrue(shared.isLoaded());

		assertEquals(View.VISIBLE, start().findViewById(R.id.introAds).getVisibility());
		assertSame(shared, Utils.interstitialAd);

		// A shown interstitial is no longer loaded, so the next start replaces the shared instance
		// with a newly loaded one.
		shared.show();
		start();
		assertNotSame(shared, Utils.interstitialAd);
		assertTrue(Utils.interstitialAd.isLoaded());
	}

	@Test
	public void backOpensTheExitDialogWhoseChoicesRateShowMoreAppsOrLeave() {
		IntroActivity intro = start();
		intro.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// 100 ms lets the posted start of the star animation run.
		ShadowLooper.idleMainLooper(100, MILLISECONDS);
		assertTrue(((AnimationDrawable) dialog.findViewById(R.id.rateStarImage).getBackground()).isRunning());

		// Rate opens the store page and dismisses the dialog; more apps opens the developer page
		// but leaves the dialog up; not now finishes the activity.
		dialog.findViewById(R.id.ratelay).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.brisarix.chahd",
				shadowOf(intro).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());

		intro.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.freeapplay).performClick();
		assertTrue(shadowOf(intro).getNextStartedActivity().getDataString().contains("/developer?"));
		assertTrue(dialog.isShowing());

		assertFalse(intro.isFinishing());
		dialog.findViewById(R.id.notnowlay).performClick();
		assertTrue(intro.isFinishing());
		assertFalse(dialog.isShowing());

		// Pressing back while the activity is finishing opens no new dialog.
		intro.onBackPressed();
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void afterABoostBeginStaysHiddenForTwoMinutesOnce() {
		// With the flag set, begin stays GONE at 121 s and appears by 124 s, and the flag is
		// cleared then, so the hold happens once.
		Utils.isBoosted = true;
		View begin = start().findViewById(R.id.begin_button);
		ShadowLooper.idleMainLooper(121, SECONDS);
		assertEquals(View.GONE, begin.getVisibility());
		ShadowLooper.idleMainLooper(3, SECONDS);
		assertEquals(View.VISIBLE, begin.getVisibility());
		assertFalse(Utils.isBoosted);

		begin = start().findViewById(R.id.begin_button);
		ShadowLooper.idleMainLooper(3, SECONDS);
		assertEquals(View.VISIBLE, begin.getVisibility());

		Utils.isBoosted = true;
		// Destroying the activity before the delay leaves the flag set, so the pending reset
		// belongs to the live activity.
		var left = Robolectric.buildActivity(IntroActivity.class).setup();
		ShadowLooper.idleMainLooper(3, SECONDS);
		left.destroy();
		ShadowLooper.idleMainLooper(121, SECONDS);
		assertTrue(Utils.isBoosted);
	}
}
