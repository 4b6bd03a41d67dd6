/*
 * Runs the intro screen. It loads a banner ad, then 1200 ms after creation slides the logo up and
 * fades in a five-page swipeable tip pager, a row of dot indicators and a begin button. The begin
 * button leaves for InterstitialAdsActivity when the shared Utils.interstitialAd has loaded,
 * otherwise for LoadingActivity, and finishes this screen either way. Back shows an exit dialog
 * instead of closing. All delayed work goes through one Handler, which onDestroy clears, and
 * Utils.isBoosted decides whether the begin button is held back.
 */
package com.brisarix.chahd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class IntroActivity extends Activity {
	
	/** The view pager. */
	private ViewPager viewPager;

	/** The bottom pages. */
	private ViewGroup bottomPages;

	/** The begin button. */
	private ImageButton beginButton;

	/** The last page. */
	private int lastPage = 0;

	/** The titles. */
	private int[] titles;

	/** The messages. */
	private int[] messages;
	
	
	/**
	 * Found by the same id as viewPager, so it is the same view; this reference is used for the
	 * fade-in after the logo animation.
	 */
	private ViewPager intro_view_pager;
	
	
	Animation scaleAnim;
	AlphaAnimation alphaAnim;
	/**
	 * The starting value is never used: startTipAnimation overwrites it in dp before converting to
	 * pixels.
	 */
	private float logoOffset=-180;
	/**
	 * Shared by the logo delay, the boosted begin-button reveal and the exit dialog's star
	 * animation, so onDestroy can cancel all of them at once.
	 */
	private Handler handler = new Handler();

	private LinearLayout logo_Layout;
	private TextView textDes,tit,bodytxt,moreapps,minimize,exit;
	RelativeLayout notnowBtn,ratelay,moreAppbtn;
	ImageView rateStarImage;
	AnimationDrawable loadAnimation;
	
	private InterstitialAd interstitialAd;
	Context context;	
	
	private NativeExpressAdView adViewNativeMedium;
	private AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		
		context=this;
		
		// Calls Utils.forInterstitialshow only when a shared interstitial exists but has not
		// loaded yet; the result is kept in this activity's own field.
		if (Utils.interstitialAd!=null && !Utils.interstitialAd.isLoaded()) {
			interstitialAd=Utils.forInterstitialshow(context);
		}
		
		
		adview=(AdView)findViewById(R.id.introAds);
		// Visibility is set to VISIBLE only in onAdLoaded; nothing here changes it when a load
		// fails.
		adview.setAdListener(new AdListener() {
           @Override 
           public void onAdLoaded()
           {
           adview.setVisibility(View.VISIBLE);
           super.onAdLoaded();
           }
    	});
    	
    	AdRequest adrequest=new AdRequest.Builder().build();
    	adview.loadAd(adrequest);
		
		
		// initializing required variables
		titles = new int[] { R.string.Page1Title,R.string.Page2Title,R.string.Page3Title,R.string.Page4Title,R.string.Page5Title };
		// Entry i of titles and messages fills page i; both hold five ids, matching the fixed
		// count in IntroAdapter.getCount.
		messages = new int[] { R.string.Page1Message,R.string.Page2Message,R.string.Page3Message,R.string.Page4Message,R.string.Page5Message };

		logo_Layout=(LinearLayout)findViewById(R.id.logo_Layout);
		intro_view_pager=(ViewPager) findViewById(R.id.intro_view_pager);
		textDes=(TextView)findViewById(R.id.textDes);
		
		// initializing views from resource file
		viewPager = (ViewPager) findViewById(R.id.intro_view_pager);
		beginButton = (ImageButton) findViewById(R.id.begin_button);
		bottomPages = (ViewGroup) findViewById(R.id.bottom_pages);		

		// setting adapter and managing pages and their views
		viewPager.setAdapter(new IntroAdapter());
		viewPager.setPageMargin(0);
		// Keeps only the current page and one neighbour on each side built; other pages are
		// dropped through destroyItem and rebuilt on return.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_IDLE
						|| state == ViewPager.SCROLL_STATE_SETTLING) {
					// lastPage is refreshed only once a scroll settles or goes idle, not during a
					// drag.
					if (lastPage != viewPager.getCurrentItem())
						lastPage = viewPager.getCurrentItem();

				}
			}
		});
		
		beginButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					// Checks the shared interstitial at tap time; InterstitialAdsActivity receives
					// SaveStateOfReturnActivity = 1. Both branches call finish so back cannot
					// return here.
					if (Utils.interstitialAd != null && Utils.interstitialAd.isLoaded())
					{
						Intent intent = new Intent(context, InterstitialAdsActivity.class);
						intent.putExtra(Utils.SaveStateOfReturnActivity, 1);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
						finish();
					}
					else
					{
						startActivity(new Intent(context, LoadingActivity.class));
						overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
						finish();
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();

				}
			}
		});
		
		

		// starting the logo animation after a short delay
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				 // Runs 1200 ms after onCreate unless onDestroy removes it first.
				 startTipAnimation();
			}
		}, 1200);
		
		textDes.setTypeface(Application.RobotoRegular);
	}
	

	
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("dev_user", "in onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("dev_user", "in onPause");
	}

	@Override
	protected void onDestroy() {
		// Drops every pending runnable, including the 120000 ms begin-button reveal, so none runs
		// against views of a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i("TAG", "in onSaveInstanceState");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.i("TAG", "in onRestoreInstanceState");
	}

	// this method is used to start animation i.e, logo translate animation
	public void startTipAnimation(){

		// The offset is in dp and negative, so the logo moves up: -235 dp when the isTablet
		// resource is true, -170 dp otherwise.
		if(getResources().getBoolean(R.bool.isTablet))
		{
			logoOffset=-235;
		}
		else
		{
			logoOffset=-170;
		}

		float logoOffsetInPixel = Utils.convertDpToPixel(logoOffset, this);
		TranslateAnimation animation =new TranslateAnimation(0.0f, 0.0f, 0.0f, logoOffsetInPixel);
		animation.setDuration(1500);
		// Keeps the logo at its end position; without it the logo would jump back after 1500 ms.
		animation.setFillAfter(true);       
		logo_Layout.startAnimation(animation);  
		
	     animation.setAnimationListener(new Animation.AnimationListener() {
	        public void onAnimationEnd(Animation animation) {	        	
	        	// Fires when the 1500 ms slide ends; only then do the pager and dots become
	        	// visible, so they cannot be swiped before the logo is in place.
	        	textDes.setText(getResources().getString(R.string.tip));
	        	intro_view_pager.setVisibility(View.VISIBLE);
	        	bottomPages.setVisibility(View.VISIBLE);
	        	
	        	// One animation instance, fading from 0.2 to 1.0 over 500 ms, is shared by the
	        	// pager, the dots and later the begin button.
	        	alphaAnim = new AlphaAnimation(0.2f, 1.0f);
				alphaAnim.setDuration(500);
				alphaAnim.setFillAfter(true);				
				intro_view_pager.startAnimation(alphaAnim);
				bottomPages.startAnimation(alphaAnim);
				
				// When boosted, the button stays gone for 120000 ms (two minutes), then fades in
				// and clears the flag, so later visits show it at once.
				if(Utils.isBoosted)
				{
					beginButton.setVisibility(View.GONE);
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							beginButton.startAnimation(alphaAnim);
							beginButton.setVisibility(View.VISIBLE);
							Utils.isBoosted=false;
						}
					}, 120000);
					
				}else{
					beginButton.startAnimation(alphaAnim);
					beginButton.setVisibility(View.VISIBLE);
				}
	        }

	        @Override
	        public void onAnimationRepeat(Animation animation) {}

	        @Override
	        public void onAnimationStart(Animation animation) {}
		 });
	}
	
	// this method is used to show exit dialog
	public void exitDialog()
	{
		// Each call builds a new dialog and reassigns the view fields, so they always point at the
		// newest dialog.
		final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.exit_dialog, null);
        
      
        notnowBtn=(RelativeLayout)promptsView.findViewById(R.id.notnowlay);
        ratelay=(RelativeLayout)promptsView.findViewById(R.id.ratelay);
        moreAppbtn=(RelativeLayout)promptsView.findViewById(R.id.freeapplay);
        
        rateStarImage=(ImageView)promptsView.findViewById(R.id.rateStarImage);
        
        
        tit=(TextView)promptsView.findViewById(R.id.textView3);
        bodytxt=(TextView)promptsView.findViewById(R.id.textView4);
        moreapps=(TextView)promptsView.findViewById(R.id.textView5);
        minimize=(TextView)promptsView.findViewById(R.id.textView7);
        exit=(TextView)promptsView.findViewById(R.id.textView6);
        
        /** loading star anim.*/
    	loadAnimation = (AnimationDrawable) rateStarImage.getBackground();    	
    	
		handler.postDelayed(new Runnable() {
	
		@Override
		public void run() {
		loadAnimation.start();
		}
		}, 100);
        
        
        tit.setTypeface(Application.RobotoBold);
        bodytxt.setTypeface(Application.RobotoRegular);
        moreapps.setTypeface(Application.RobotoBold);
        minimize.setTypeface(Application.RobotoBold);
        exit.setTypeface(Application.RobotoBold);
        
        ratelay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent rateUs = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.brisarix.chahd"));
				startActivity(rateUs);
				dialog.cancel();
			}
		});
        
        notnowBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// "Not now" closes the whole screen, not just the dialog.
				finish();
				dialog.cancel();
			}
		});
        
        moreAppbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				// Unlike rate, this does not cancel the dialog, so it is still showing when the
				// user comes back.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=sample+developer"));
				startActivity(intent);
			}
		});
        
        dialog.setContentView(promptsView);
        dialog.show();		
	}

	@Override
	public void onBackPressed() {
		try {
			// Skips the dialog while finishing. Only Resources.NotFoundException is caught, for
			// example a missing layout or drawable.
			if(!isFinishing())
			{
				exitDialog();
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The Class IntroAdapter.
	 */
	private class IntroAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Fixed at 5 to match the titles and messages arrays; a larger value would index past
			// them in instantiateItem.
			return 5;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key object for each page is the inflated view itself, returned by
			// instantiateItem.
			return view.equals(object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			
			View panelView = View.inflate(container.getContext(),R.layout.intro_view_layout, null);
			TextView title = (TextView) panelView.findViewById(R.id.header_text);
			TextView message = (TextView) panelView.findViewById(R.id.message_text);
			
			
			title.setTypeface(Application.RobotoBold);
			message.setTypeface(Application.RobotoRegular);
					
			// The page view is added to the container before its texts are filled from the arrays
			// at the same position.
			container.addView(panelView, 0);
			title.setText(getString(titles[position]));
			message.setText(getString(messages[position]));
			return panelView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Parcelable saveState() {
			// The adapter keeps no state of its own, and restoreState ignores its input; pages are
			// always rebuilt from the arrays.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			// Passes only non-null observers to the superclass.
			if (observer != null)
				super.unregisterDataSetObserver(observer);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@SuppressWarnings("deprecation")
		@Override
		public void setPrimaryItem(ViewGroup container, int position,Object object) {
			super.setPrimaryItem(container, position, object);

			// Lights dot i orange when i equals the selected position and paints the rest white at
			// alpha 77 of 255, roughly 30 percent. For example, position 2 gives an orange child 2
			// and faded children 0, 1, 3 and 4. It assumes bottomPages holds one child per page.
			int count = bottomPages.getChildCount();
			for (int i = 0; i < count; i++) {
				View bottomItem = bottomPages.getChildAt(i);
				if (i == position) {
					bottomItem.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_dots));
				} else {
					bottomItem.setBackgroundDrawable(getResources().getDrawable(R.drawable.white_dots));
					bottomItem.getBackground().setAlpha(77);
				}
			}

		}
	}
	

}
