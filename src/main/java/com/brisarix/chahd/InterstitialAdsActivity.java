/*
 * Shows the interstitial ad held in Utils.interstitialAd. When the user closes it, the activity
 * opens the screen picked by an integer extra in the launching intent and then finishes itself.
 * The codes are 0 for the intro, 1 for the loading screen, 2 for RamBooster and 3 for settings.
 */
package com.brisarix.chahd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

public class InterstitialAdsActivity extends Activity {
    
	Context	context;
	private int returnTarget;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ads);
        
        context=this;
        
        Bundle bundle= getIntent().getExtras();
        // The extra is read with no fallback, so callers must supply it. IntroActivity passes 1
        // here, so closing the ad leads to LoadingActivity.
        returnTarget=bundle.getInt(Utils.SaveStateOfReturnActivity);
        
        try {
        	if (Utils.interstitialAd.isLoaded()) {

        		if (Utils.interstitialAd != null)
        		{
        			Utils.interstitialAd.show();

        			// The listener is attached right after show(). Each branch finishes this
        			// activity, so Back does not return to this ad host screen.
        			Utils.interstitialAd.setAdListener(new AdListener() {
        				public void onAdClosed() {

        					super.onAdClosed();
        					// A value outside 0 to 3 matches no branch, so nothing is started and
        					// this activity stays open after the ad closes.
        					if (returnTarget == 0) {
        						startActivity(new Intent(InterstitialAdsActivity.this,IntroActivity.class));
        						finish();
        					} else if (returnTarget == 1) {
        						startActivity(new Intent(InterstitialAdsActivity.this,LoadingActivity.class));
        						finish();
        					}else if (returnTarget== 2) {
        						startActivity(new Intent(InterstitialAdsActivity.this,RamBooster.class));
        						finish();
        					} else if (returnTarget== 3) {
        						startActivity(new Intent(InterstitialAdsActivity.this,SettingActivity.class));
        						finish();
        					} 
        				}
        			});
        		}


        	}
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
        catch (Exception e) {
			e.printStackTrace();
		}
    }
}
