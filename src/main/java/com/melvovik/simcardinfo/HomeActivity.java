/*
 * Main menu that opens the SIM, SIM contacts and hardware screens, shows a banner and an
 * interstitial ad, and offers store, share and +1 actions. Each menu click may show the preloaded
 * interstitial and then load a fresh one. Back does not close the menu directly: it opens
 * ExitActivity for a result, and the menu closes only when that screen reports resultExit.
 */
package com.melvovik.simcardinfo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.plus.PlusOneButton;
import com.melvovik.simcardinfo.util.PackageChecker;

public class HomeActivity extends Activity {

	private PlusOneButton plusOneButton;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
        plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);

        loadInterstitial();
        final  AdView adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
				adView.requestLayout();
			}
		});

		adView.loadAd(new AdRequest.Builder().build());
        
        AppRater.rateIfNeeded(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        // The button is set up again on every resume with request code 0. The URL uses the Java
        // package of this class, not getPackageName().
        String url = "https://play.google.com/store/apps/details?id="+getClass().getPackage().getName();
        plusOneButton.initialize(url, 0);
	}

	
	private void loadInterstitial(){
        // Each call replaces the field with a new ad object, so the interstitial that was just
        // shown is not kept for later clicks.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ID));
        AdRequest adRequest = new AdRequest.Builder()
        	.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
        	build();

        interstitialAd.loadAd(adRequest);
        
        interstitialAd.setAdListener(new AdListener(){
        	@Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
       
	}
	
	
	
    public void buttonClicked(View view){
    	Intent intent;
    	// The clicked view's id picks the screen to open; any other id starts nothing but still
    	// goes on to the ad check.
    	switch (view.getId()) {
		case R.id.buttonSIM:
			intent  = new Intent(this, SIMActivity.class);
			startActivity(intent);
			break;
		case R.id.buttonSimContacts:
			intent = new Intent(this, SimContactsActivity.class);
			startActivity(intent);
			break;
		case R.id.buttonHardware:
			intent = new Intent(this, HardwareActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
    	verifyAndReloadAd();
    }
    
    public void verifyAndReloadAd(){
    	Log.d("pack name ---- ", "+ "+getPackageName()+"-- "+PackageChecker.isValidPackage(this, getPackageName()));
		// The ad is shown only when it has finished loading and PackageChecker accepts this app's
		// package name. Otherwise nothing happens, and the current ad stays for the next click.
		if(interstitialAd.isLoaded()&& PackageChecker.isValidPackage(this, getPackageName())) {
			interstitialAd.show();
			loadInterstitial();
		}

    }
    
	public void moreApps(View view){
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Brightlane+App")));
	}
	public void rateApp(View view){
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getClass().getPackage().getName())));
	}
	public void shareApp(View view){
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Enjoy this lovely wallpaper at: https://play.google.com/store/apps/details?id="+getClass().getPackage().getName());
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never finishes this activity by itself.
		Intent intent = new Intent(this, ExitActivity.class);
		startActivityForResult(intent, ExitActivity.requestExit);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel tap, or leaving ExitActivity with back, gives a different result code, so the
		// menu stays open.
		if(requestCode==ExitActivity.requestExit && resultCode==ExitActivity.resultExit){
			finish();
		}
	}
}
