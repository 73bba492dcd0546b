/*
 * Drives the home menu under Robolectric: each test starts a fresh HomeActivity, clicks a view and
 * reads the next intent the activity started. It checks the banner and +1 button set up at start,
 * and that the three info buttons open their screens. Those buttons must use up the loaded
 * interstitial while a new one is loaded, but leave it untouched when the app's own package is not
 * installed. It also checks the store and share intents, and the back-press round trip through
 * ExitActivity whose result decides whether the menu finishes.
 */
package com.melvovik.simcardinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	/**
	 * The app's Play Store page; the +1 button must be initialised with it and the share text must
	 * end with it.
	 */
	private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.melvovik.simcardinfo";

	private HomeActivity home;

	@Before
	public void startHome() {
		// ExitActivity's tiles zoom in and out forever: frames run only as the test's clock advances.
		ShadowChoreographer.setPaused(true);
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private Intent click(int buttonId) {
		home.findViewById(buttonId).performClick();
		// getNextStartedActivity takes the next started intent off the activity's record, so each
		// click reads the intent that click started as long as nothing else was started in
		// between.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void startShowsMenuWithLoadedBannerAndPlusOneUrl() {
		assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
		// The +1 button keeps its URL in a private field with no getter, so it is read by
		// reflection.
		assertEquals(STORE_URL, ReflectionHelpers.getField(home.findViewById(R.id.plus_one_button), "url"));
		assertEquals(1, home.getSharedPreferences("apprater", 0).getLong("launch_count", 0));
	}

	@Test
	public void menuButtonsOpenTheirScreensAndShowTheLoadedInterstitial() {
		int[] buttons = {R.id.buttonSIM, R.id.buttonSimContacts, R.id.buttonHardware};
		Class<?>[] screens = {SIMActivity.class, SimContactsActivity.class, HardwareActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			// Read before each click: the activity replaces this field after showing, so this
			// reference is the ad that gets shown.
			InterstitialAd shown = ReflectionHelpers.getField(home, "interstitialAd");
			Intent intent = click(buttons[i]);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			// Building the target screen from the received intent checks that it starts and
			// inflates a layout with the R.id.layout container.
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
			assertNotNull(screen.findViewById(R.id.layout));

			InterstitialAd fresh = ReflectionHelpers.getField(home, "interstitialAd");
			// The shown ad reports unloaded because show() clears its flag; the field now holds a
			// different, already loaded ad, so the next pass of the loop also finds one ready.
			assertFalse(shown.isLoaded());
			assertNotSame(shown, fresh);
			assertTrue(fresh.isLoaded());
		}
	}

	@Test
	public void interstitialStaysUnshownWhenThePackageCheckFails() {
		// Removing the app's own package makes a package-manager lookup of its name fail; the same
		// ad must then stay in the field and stay loaded.
		shadowOf(home.getPackageManager()).removePackage(home.getPackageName());
		InterstitialAd loaded = ReflectionHelpers.getField(home, "interstitialAd");
		click(R.id.buttonSIM);
		assertSame(loaded, ReflectionHelpers.getField(home, "interstitialAd"));
		assertTrue(loaded.isLoaded());
	}

	@Test
	public void moreAppsRateAndShareOpenTheStore() {
		Intent more = click(R.id.buttonMoreApps);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:Brightlane+App", more.getDataString());

		Intent rate = click(R.id.buttonRate);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.melvovik.simcardinfo", rate.getDataString());

		Intent share = click(R.id.buttonShare);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only the ending is checked, so any lead-in wording before the store URL may change.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_URL));
	}

	/**
	 * Back on the menu must start ExitActivity for a result. The screen is built from that same
	 * intent and one of its images is clicked. It must finish with the expected code, which is
	 * then handed back to the menu. The method returns whether the menu is finishing after that.
	 */
	private boolean exitThrough(int imageId, int expectedResult) {
		home.onBackPressed();
		ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(ExitActivity.requestExit, request.requestCode);
		ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, request.intent).setup().get();
		exit.findViewById(imageId).performClick();
		assertTrue(exit.isFinishing());
		assertEquals(expectedResult, shadowOf(exit).getResultCode());
		// receiveResult matches the intent to its recorded request and delivers the code to the
		// menu's onActivityResult under that request code.
		shadowOf(home).receiveResult(request.intent, shadowOf(exit).getResultCode(), null);
		return home.isFinishing();
	}

	@Test
	public void exitImageClosesTheMenu() {
		assertTrue(exitThrough(R.id.imageViewExit, ExitActivity.resultExit));
	}

	@Test
	public void cancelImageKeepsTheMenuOpen() {
		assertFalse(exitThrough(R.id.imageViewCancel, ExitActivity.resultCancel));
	}
}
