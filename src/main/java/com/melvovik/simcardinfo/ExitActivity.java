/*
 * Shows an exit screen with four rotating promotional image tiles plus exit and cancel buttons,
 * and reports the choice back to the caller as a result code. onCreate advances a stored rotation
 * offset and uses it to pick four consecutive images from adImages. The click listeners reuse the
 * same offset to pick entries of adPackages, so the tile showing adImages[k] opens adPackages[k].
 * A shared zoom-in and zoom-out pair of animations drives all four tiles, and the end of each one
 * starts the other.
 */
package com.melvovik.simcardinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class ExitActivity extends Activity implements Animation.AnimationListener {
	/**
	 * HomeActivity sends requestExit as its request code and closes itself only when it gets
	 * resultExit back; resultCancel leaves it open.
	 */
	public static int resultExit = 52441;
	public static int resultCancel = 52442;
	public static int requestExit = 52443;

	/**
	 * Holds 28 entries, the same length as adPackages, so the highest index used (48/2 + 3 = 27)
	 * stays in range for both arrays.
	 */
	private int []adImages;

	/**
	 * Play Store package names, indexed the same way as adImages; a tile click opens the listing
	 * for the entry at its image's index.
	 */
	private String []adPackages = new String[]{"net.brightlane.install.apps.to.sd",
			"com.brightlane.callblocker",
			"com.brightlane.wpsconnect", "com.brightlane.systemrepairpro",
			"brightlane.jocula.speedbooster", "com.brightlane.barcodereader",
			"com.brightlane.acallfromsanta", "brightlane.beauty.photo",
			"com.brightlane.buttandlegsworkout", "com.call.sms.blocker",

			"com.wifishare.townwifi", "brightlane.tools.memo.notepad.color.note",
			"brightlane.mukidoku", "com.brightlane.flashlight",
			"com.brightlane.assassincraed", "org.brightlane.redbutton",
			"com.brightlane.copymydata", "com.brightlane.audio.mp3.cutter",
			"com.brightlane.system.repair", "com.brightlane.filemanager"
			, "com.brightlane.flashalert", "com.brightlane.musicplayer.mp3",
			
			"com.brightlane.documentmanager", "com.brightlane.camera.pro",
			"com.brightlane.voicerecorder", "net.brightlane.install.apps.to.sd",
			"com.brightlane.callrecorder", "org.brightlane.timerlock",
	};
	
	private Animation zoomInAnimation;
	private Animation zoomOutAnimation;
	private long adIndex = 1;
	
	private ImageView adOneView;
	private ImageView adTwoView;
	private ImageView adThreeView;
	private ImageView adFourView;
	private ImageView exitView;
	private ImageView cancelView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit);
		
		adImages = new int[]{R.drawable.ad_2048,
				R.drawable.ad_analog_clock,
				R.drawable.ad_app_lock,
				R.drawable.ad_calculator,
				R.drawable.ad_call_tracker,
				R.drawable.ad_caller_name,
				R.drawable.ad_circle_dot,
				R.drawable.ad_color_splash,
				R.drawable.ad_color_strip,
				R.drawable.ad_dot_rain,
				R.drawable.ad_dots,
				R.drawable.ad_fancy_text,
				R.drawable.ad_flappy_ball,
				R.drawable.ad_flash_alert,
				R.drawable.ad_keep_calm,
				R.drawable.ad_my_name,
				R.drawable.ad_pencil_sketch,
				R.drawable.ad_pengben,
				R.drawable.ad_photo_back,
				R.drawable.ad_photo_blur,
				R.drawable.ad_pink_keyboard,
				R.drawable.ad_sim_info,
				R.drawable.ad_flash_alert,
				R.drawable.ad_spin_match,
				R.drawable.ad_survival_game,
				R.drawable.ad_taking_sms,
				R.drawable.ad_transparent_scr,
				R.drawable.ad_unit_converter,
				
		};
		
		// Rotate the shown ads: the stored offset grows by 3 each time and wraps to 0 past 49;
		// four consecutive entries starting at adIndex/2 are shown.
		SharedPreferences prefs = this.getSharedPreferences("ExitActivity", MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		adIndex = prefs.getLong("exit_ad_count", 0);
		// The stored offset starts at 0 and moves in steps of 3, so it only takes the values 0, 3,
		// …, 48. With nothing stored it becomes 3, and the tiles show entries 1 to 4 (3/2 = 1). A
		// stored 48 becomes 51, fails the check and resets to 0, which shows entries 0 to 3.
		adIndex += 3;
		if(adIndex <= 49){
			edit.putLong("exit_ad_count", adIndex);
		} else{
			adIndex = 0;
			edit.putLong("exit_ad_count", adIndex);
		}
		// commit writes synchronously, so the advanced offset is saved before the tiles are shown
		// and the next visit starts from it.
		edit.commit();
				
				
		// Both animations get this activity as their listener so onAnimationEnd can switch between
		// them; each single instance is started on all four tiles.
		zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
		zoomInAnimation.setAnimationListener(this);
		
		zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
		zoomOutAnimation.setAnimationListener(this);
		
		
		adOneView = (ImageView) findViewById(R.id.imageViewAdOne);
		adTwoView = (ImageView) findViewById(R.id.imageViewAdTwo);
		adThreeView = (ImageView) findViewById(R.id.imageViewAdThree);
		adFourView = (ImageView) findViewById(R.id.imageViewAdFour);
		
		
		// The long offset is halved with integer division and cast to int. Offsets 0 to 48 give
		// start indexes 0 to 24, so the fourth tile reaches at most index 27.
		adOneView.setImageResource(adImages[(int) (0 + (adIndex/2))]);
		adTwoView.setImageResource(adImages[(int) (1 + (adIndex/2))]);
		adThreeView.setImageResource(adImages[(int) (2 + (adIndex/2))]);
		adFourView.setImageResource(adImages[(int) (3 + (adIndex/2))]);
		
		adOneView.startAnimation(zoomInAnimation);
		adTwoView.startAnimation(zoomInAnimation);
		adThreeView.startAnimation(zoomInAnimation);
		adFourView.startAnimation(zoomInAnimation);
		
		
		exitView = (ImageView) findViewById(R.id.imageViewExit);
		cancelView = (ImageView) findViewById(R.id.imageViewCancel);
		
		setClickListeners();
		
		
	}
	private void launchMarketPage(String appPackageName){
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appPackageName)));
	}

	private void setClickListeners() {
		adOneView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The index is recomputed from adIndex at click time; it matches the image chosen
				// in onCreate because the offset is not changed afterwards.
				launchMarketPage(adPackages[(int) (0 + (adIndex/2))]);
			}
		});
		
		adTwoView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				launchMarketPage(adPackages[(int) (1 + (adIndex/2))]);
			}
		});
		
		adThreeView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				launchMarketPage(adPackages[(int) (2 + (adIndex/2))]);
			}
		});
		
		adFourView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				launchMarketPage(adPackages[(int) (3 + (adIndex/2))]);
			}
		});
		exitView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(resultExit);
				finish();
			}
		});
		cancelView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(resultCancel);
				finish();
			}
		});
		
		
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Identity checks are enough because only these two instances use this listener. Each end
		// restarts all four tiles with the other animation, so the zoom in and out alternates with
		// no stop condition.
		if(animation == zoomInAnimation){
			adOneView.startAnimation(zoomOutAnimation);
			adTwoView.startAnimation(zoomOutAnimation);
			adThreeView.startAnimation(zoomOutAnimation);
			adFourView.startAnimation(zoomOutAnimation);
		}
		if(animation == zoomOutAnimation){
			adOneView.startAnimation(zoomInAnimation);
			adTwoView.startAnimation(zoomInAnimation);
			adThreeView.startAnimation(zoomInAnimation);
			adFourView.startAnimation(zoomInAnimation);
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
