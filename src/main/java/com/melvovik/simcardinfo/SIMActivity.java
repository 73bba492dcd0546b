package com.melvovik.simcardinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melvovik.simcardinfo.util.PackageChecker;
import com.melvovik.simcardinfo.util.SimInfoReader;

/**
 * Builds the SIM information screen at runtime: every field becomes a header TextView followed by
 * a value row, appended to contentLayout in call order.
 */
public class SIMActivity extends Activity {

	//layout to populate all sim info
	private LinearLayout contentLayout;
	
	//admob interstitial
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set activity content view
		setContentView(R.layout.activity_sim);

		// initialize interstitial with id from strings.xml
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_ID));
		// load interstitial ad request
		AdRequest interstitialAdRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		interstitialAd.loadAd(interstitialAdRequest);

		// The banner stays hidden until its listener callback runs, so no empty ad space takes up
		// room in the layout.
		final AdView adView = (AdView) findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The view was GONE, so it is made visible and the layout is asked to measure it
				// again.
				adView.setVisibility(View.VISIBLE);
				adView.requestLayout();
			}
		});
		adView.loadAd(new AdRequest.Builder().build());


		// get layout reference
		contentLayout = (LinearLayout) findViewById(R.id.layout);

		// populate sim info to layout
		populateSimInfo();
	}
	
	@Override
	public void onBackPressed() {
		// show an ad on back press
		showInterstitialOnExit();
		// The interstitial is shown before the superclass handles back, so the show call is made
		// while this activity is still in front.
		super.onBackPressed();
	}

	public void showInterstitialOnExit() {
		// log the package check result
		Log.d("pack name ---- ", "+ " + this.getPackageName() + "-- "
				+ PackageChecker.isValidPackage(this, this.getPackageName()));
		// show interstitial ad if loaded and the package check passes
		if (interstitialAd.isLoaded()) {
			// An interstitial is shown only when it is loaded and the package check passes;
			// otherwise back just closes the screen.
			if (PackageChecker.isValidPackage(this, this.getPackageName())) {
				interstitialAd.show();
			}
		}
	}

	
	//method to extract sim info
	private void populateSimInfo() {
		// get sim info
		SimInfoReader simInfoManager = SimInfoReader.getInstance(this);
		// Both serial numbers and flags are read up front, but they are shown only when
		// isDualSim() reports two cards.
		String serialNoSim1 = simInfoManager.getSerialNoSim1();
		String serialNoSim2 = simInfoManager.getSerialNoSim2();
		boolean isEnabledSim1 = simInfoManager.isSim1Enabled();
		boolean isEnabledSim2 = simInfoManager.isSim2Enabled();
		boolean isDualSIM = simInfoManager.isDualSim();

		// add all info to the layout
		// first check if two sim exists, and if exists display sim info for two
		// sim
		if (isDualSIM) {
			// sim one details
			addHeaderLine(getResources().getString(R.string.text_sim_one)
					+ getResources().getString(R.string.textID));
			// Appending "" turns a null serial into the text "null" instead of passing null to
			// setText.
			addValueLine(serialNoSim1 + "");
			addHeaderLine(getResources().getString(R.string.text_sim_one)
					+ getResources().getString(R.string.text_ready));
			addValueLine(isEnabledSim1 + "");

			// sim two details
			addHeaderLine(getResources().getString(R.string.text_sim_two)
					+ getResources().getString(R.string.textID));
			addValueLine(serialNoSim2 + "  ");
			addHeaderLine(getResources().getString(R.string.text_sim_two)
					+ getResources().getString(R.string.text_ready));
			addValueLine(isEnabledSim2 + "");
		}

		// get telephony service
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// Anything the switch does not list, including later SIM states, falls through to the
		// "unknown" text.
		String sim_state_str = getResources()
				.getString(R.string.text_unknown);
		addHeaderLine(getResources().getString(R.string.text_sim_state));
		switch (telephonyManager.getSimState()) {
		case TelephonyManager.SIM_STATE_ABSENT:
			sim_state_str = getResources().getString(R.string.text_absent);
			break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			sim_state_str = getResources().getString(
					R.string.text_network_locked);
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			sim_state_str = getResources().getString(
					R.string.text_pin_required);
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			sim_state_str = getResources().getString(
					R.string.text_puk_required);
			break;
		case TelephonyManager.SIM_STATE_READY:
			sim_state_str = getResources().getString(R.string.text_ready);
			break;
		default:
			sim_state_str = getResources()
					.getString(R.string.text_unknown);
		}
		addValueLine(sim_state_str);

		// append sim phone number
		addHeaderLine(getResources().getString(R.string.textNumber));
		// The phone number goes through addDetailLine rather than addValueLine, so a null or blank
		// number gets the "not found" text and a "why?" button.
		addDetailLine(telephonyManager.getLine1Number());

		// append sim serial no
		addHeaderLine(getResources()
				.getString(R.string.textSimSerialNumber));
		addValueLine(telephonyManager.getSimSerialNumber() + "");

		// append sim subscriber ID
		addHeaderLine(getResources().getString(R.string.textSubscriberID));
		addValueLine(telephonyManager.getSubscriberId() + "");

		// append network country code
		addHeaderLine(getResources().getString(
				R.string.textNetworkCountryCodeISO));
		addValueLine(telephonyManager.getNetworkCountryIso() + "");

		// append network operator code
		addHeaderLine(getResources()
				.getString(R.string.textNetworkOperatorCode));
		addValueLine(telephonyManager.getNetworkOperator() + "");

		// append network operator name
		addHeaderLine(getResources().getString(
				R.string.textNetworkOperatorName));
		addValueLine(telephonyManager.getNetworkOperatorName() + "");

		// append sim phone type
		String phoneTypeStr = getResources().getString(R.string.textNone);
		addHeaderLine(getResources().getString(R.string.textSimType));
		// GSM, CDMA and SIP are fixed strings, while "none" and "unknown" come from resources.
		switch (telephonyManager.getPhoneType()) {
		case TelephonyManager.PHONE_TYPE_NONE:
			phoneTypeStr = getResources().getString(R.string.textNone);
			break;
		case TelephonyManager.PHONE_TYPE_GSM:
			phoneTypeStr = "GSM";
			break;
		case TelephonyManager.PHONE_TYPE_CDMA:
			phoneTypeStr = "CDMA";
			break;
		case TelephonyManager.PHONE_TYPE_SIP:
			phoneTypeStr = "SIP";
			break;
		default:
			phoneTypeStr = getResources()
					.getString(R.string.text_unknown);
		}
		addValueLine(phoneTypeStr);

		// append sim country ISO code
		addHeaderLine(getResources().getString(R.string.textCountryISOCode));
		addValueLine(telephonyManager.getSimCountryIso() + "");

		// append sim country operator code
		addHeaderLine(getResources().getString(R.string.textOperator));
		addValueLine(telephonyManager.getSimOperator() + "");

		// append sim operator name
		addHeaderLine(getResources().getString(R.string.textOperatorName));
		addValueLine(telephonyManager.getSimOperatorName() + "");

		// append voice mail tag
		addHeaderLine(getResources().getString(R.string.textVoiceMailTag));
		addValueLine(telephonyManager.getVoiceMailAlphaTag() + "");

		// append voice mail number
		addHeaderLine(getResources().getString(R.string.textVoiceMailNumber));
		addValueLine(telephonyManager.getVoiceMailNumber() + "");

		// append device software version
		addHeaderLine(getResources().getString(
				R.string.textDeviceSoftwareVersion));
		addValueLine(telephonyManager.getDeviceSoftwareVersion() + "");
	}
	
	//method to add detail line
	private void addDetailLine(String info){
		//add details
		boolean addedWhyOption = false;
		// A null value or one that is only whitespace counts as missing and is replaced by
		// placeholder text.
		if(info == null || info.trim().equals("")){
			info = "not found   ";
			addedWhyOption = true;
		}
		LinearLayout vLayout = new LinearLayout(this);
		vLayout.setOrientation(LinearLayout.HORIZONTAL);
		TextView tview = new TextView(getApplicationContext());
		tview.setText(info);
		tview.setTextSize(12);
		tview.setTextColor( getResources().getColor(R.color.text_color));
		vLayout.addView(tview);
		
		//add know option
		Button whyButton = new Button(this);
		whyButton.setText("why?");
		whyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//show a dialog
				showWhyDialog();
			}
		});
		if(addedWhyOption){
			vLayout.addView(whyButton);
		}
		
		//add layout to parent
		contentLayout.addView(vLayout);
		
	}
	
	//method to show why dialog
	private void showWhyDialog(){
		// The dialog explains a missing number, can be cancelled with back, and also closes
		// through its own OK button.
		final Dialog dialog = new Dialog(this);
		dialog.setCancelable(true);
		dialog.setTitle("Why Number not found?");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView tv = new TextView(this);
		tv.setTextColor(Color.WHITE);
		tv.setText(R.string.why_explain);
		tv.setPadding(4, 0, 4, 10);
		layout.addView(tv);
		
		Button b = new Button(this);
		b.setText("OK");
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		layout.addView(b);
		
		dialog.setContentView(layout);
		dialog.show();
	}
	
	//method to add value line
	private void addValueLine(String info){
		TextView tview = new TextView(getApplicationContext());
		tview.setText(info);
		tview.setTextSize(12);
		tview.setTextColor( getResources().getColor(R.color.text_color));
		contentLayout.addView(tview);
	}
	
	//method to add line
	private void addHeaderLine(String info){
		// A header is 14sp with 15px of top padding, while value rows are 12sp with none, which
		// visually groups each value under its header.
		TextView tview = new TextView(getApplicationContext());
		tview.setText(info);
		tview.setTextSize(14);
		tview.setPadding(0, 15, 0, 0);
		tview.setTextColor( getResources().getColor(R.color.text_header_color));
		contentLayout.addView(tview);
	}

}
