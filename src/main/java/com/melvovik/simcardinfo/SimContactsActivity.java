package com.melvovik.simcardinfo;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melvovik.simcardinfo.util.PackageChecker;

public class SimContactsActivity extends Activity {

	/**
	 * Assigned in onCreate before loadContacts runs; both add helpers append to it, so they must
	 * not be called earlier.
	 */
	private LinearLayout contactsLayout;
	private InterstitialAd interstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sim_contacts);
		
		// initialize and load interstitial ad
		loadInterstitial();

		//load adview
		final AdView adView = (AdView) findViewById(R.id.adView);
		// The banner takes no space until onAdLoaded makes it visible, so a failed ad request
		// leaves no gap.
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
		
		//get layout reference
		contactsLayout = (LinearLayout) findViewById(R.id.layout);
		
		//load contacts
		loadContacts();
	}
	
	@Override
	public void onBackPressed() {
		// The activity begins finishing before the interstitial check runs.
		super.onBackPressed();
		//show interstitial
		showInterstitialOnExit();
	}

	private void loadInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ID));
		AdRequest interstitialAdRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		interstitialAd.loadAd(interstitialAdRequest);

		
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
		});
	}
	
	public void showInterstitialOnExit() {
		// log the package check result
		Log.d("pack name ---- ", "+ " + this.getPackageName() + "-- "
				+ PackageChecker.isValidPackage(this, this.getPackageName()));
		if (interstitialAd.isLoaded()) {
			if (PackageChecker.isValidPackage(this, this.getPackageName())) {
				interstitialAd.show();
				// A new ad is requested right after showing, so a later back press can have one
				// ready.
				loadInterstitial();
			}
		}
	}

	private void loadContacts(){
		addHeaderLine("All Contacts");
		Cursor cursor = null;
		try {
			Uri simUri = Uri.parse("content://icc/adn");
			cursor = getContentResolver().query(simUri, null, null,
					null, null);
			// If the query returns null, this throws and the catch below ends the load, leaving
			// only the "All Contacts" header; a failure mid-loop keeps the rows already added.
			while (cursor.moveToNext()) {
				String id = cursor.getString(cursor.getColumnIndex("_id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String phoneNumber = cursor.getString(cursor
						.getColumnIndex("number"));
				Log.v("TAG", " id = " + id + " - name = " + name
						+ " - number = " + phoneNumber);
				// Each contact adds three lines, and the number's trailing newline spaces it from
				// the next name.
				addHeaderLine(name);
				addDetailLine("ID : "+id);
				addDetailLine("Number : "+phoneNumber+"\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Error", "" + e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	//method to add detail line
	private void addDetailLine(String info){
		//add details
		TextView tview = new TextView(getApplicationContext());
		tview.setText(info);
		tview.setTextSize(12);
		tview.setTextColor( getResources().getColor(R.color.text_color));
		contactsLayout.addView(tview);
		
	}
	
	//method to add line
	private void addHeaderLine(String info){
		TextView tview = new TextView(getApplicationContext());
		tview.setText(info);
		tview.setTextSize(14);
		tview.setPadding(0, 15, 0, 0);
		tview.setTextColor( getResources().getColor(R.color.text_header_color));
		contactsLayout.addView(tview);
	}
	
	
	
}
