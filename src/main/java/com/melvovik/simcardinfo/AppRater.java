package com.melvovik.simcardinfo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Counts launches in the "apprater" preferences and offers a rating dialog until "dontshowagain"
 * is true.
 */
public class AppRater {
	private final static String packageName = AppRater.class.getPackage()
			.getName();

	public static void rateIfNeeded(final Context context) {
		// open the SharedPreferences file called apprater
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// take a reference to SharedPreferences editor so later we can save
		// values
		if (!prefs.getBoolean("dontshowagain", false)) {
			SharedPreferences.Editor editor = prefs.edit();
			// increment the launch count
			long launch_count = prefs.getLong("launch_count", 0) + 1;
			editor.putLong("launch_count", launch_count);
			// get the first launch time in milliseconds
			Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
			// if first launch date is not set, set the value now
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong("date_firstlaunch", date_firstLaunch);
			}

			// The dialog appears on every launch from the second onward; the time test adds zero
			// delay, so once a first-launch time is stored it always passes.
			if (launch_count >= 2)
			// from the second launch on
			{
				if (System.currentTimeMillis() >= date_firstLaunch
						+ (0))
				// no delay after the first launch
				{
					// show the ratedialog
					showRateDialog(context, editor);
				}
			}
			// The count and first-launch time are saved whether or not the dialog was shown.
			editor.commit();// save new info
		}
	}

	/**
	 * Neither button writes through the editor, so "Remind me later" and rating both leave the
	 * dialog free to show on the next launch.
	 */
	public static void showRateDialog(final Context context,
			final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(context);
		dialog.setTitle("Rate SIM Info");
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		//explain text
		TextView tv = new TextView(context);
		tv.setText("If you enjoy using SIM Info, please take a moment to rate it. Thanks for your support!");
		tv.setPadding(4, 0, 4, 10);
		tv.setTextColor(Color.WHITE);
		ll.addView(tv);

		//rate this button
		Button b1 = new Button(context);
		b1.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		b1.setText("Rate SIM Info");
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// on click open the market app in google play store
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + packageName)));
				dialog.dismiss();
			}
		});
		ll.addView(b1);

		//remind me later button
		Button b2 = new Button(context);
		b2.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		b2.setText("Remind me later");
		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ll.addView(b2);

		dialog.setContentView(ll);
		dialog.show();
	}
}
