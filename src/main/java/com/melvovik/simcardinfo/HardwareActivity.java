/*
 * Lists basic device build properties as header and value text rows added in code to a vertical
 * container, with a banner ad that stays hidden until it loads. onCreate must assign container
 * before calling addDeviceInfo, because both row helpers append to it.
 */
package com.melvovik.simcardinfo;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HardwareActivity extends Activity {
	private LinearLayout container; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hardware);
		
		final  AdView adView = (AdView) findViewById(R.id.adView);
		
		// The banner starts as GONE so it takes no space. The listener makes it visible and
		// requests a new layout only after an ad has loaded.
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
		
		container = (LinearLayout) findViewById(R.id.layout);
		
		addDeviceInfo();
	}
	private void addDeviceInfo() {
		addHeaderRow("Manufacturer");
		// Concatenating with an empty string turns a null field into the text "null" instead of
		// passing null to setText.
		addValueRow(Build.MANUFACTURER+"");
		
		addHeaderRow("Model");
		addValueRow(Build.MODEL);
		
		addHeaderRow("Build.CPU_ABI");
		addValueRow(Build.CPU_ABI+"");
		
		addHeaderRow("Build.CPU_ABI2");
		addValueRow(Build.CPU_ABI2+"");
		
		addHeaderRow("Hardware Code Name");
		addValueRow(Build.HARDWARE);
		
		addHeaderRow("Device ID / IMEI");
		addValueRow(Build.ID);
		
		addHeaderRow("Serial Number");
		addValueRow(Build.SERIAL);
	}
	private void addValueRow(String text) {
		TextView textView = new TextView(getApplicationContext());
		textView.setText(text);
		textView.setTextSize(12);
		textView.setTextColor(getResources().getColor(R.color.text_color));
		
		container.addView(textView);
	}
	private void addHeaderRow(String text) {
		TextView textView = new TextView(getApplicationContext());
		textView.setText(text);
		textView.setTextSize(14);
		// Header rows use larger text and 15 pixels of top padding, which separates each header
		// and value pair from the one above it.
		textView.setPadding(0, 15, 0, 0);
		textView.setTextColor(getResources().getColor(R.color.text_header_color));
		
		container.addView(textView);
	}
}
