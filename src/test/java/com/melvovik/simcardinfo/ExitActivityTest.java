/*
 * Checks the exit screen's four ad tiles under Robolectric. Starting the screen stores an offset
 * as "exit_ad_count" in the "ExitActivity" preferences, and the tiles show images chosen by that
 * offset. A fresh store ends at 3, and a stored 48 wraps to 0, each with its own four images.
 * Clicking a tile must open a store page, and each tile must swap between two animations as each
 * one ends.
 */
package com.melvovik.simcardinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
	/**
	 * The tile views in screen order; assertTiles pairs the expected images with tiles by this
	 * index.
	 */
	private static final int[] TILES = {R.id.imageViewAdOne, R.id.imageViewAdTwo, R.id.imageViewAdThree,
			R.id.imageViewAdFour};

	private SharedPreferences prefs;

	@Before
	public void pauseFramesAndReadPreferences() {
		// The tiles zoom in and out forever: frames run only as the test's clock advances.
		ShadowChoreographer.setPaused(true);
		// This is the same named store the activity writes, so a value committed here before start
		// is what the activity sees.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ExitActivity", 0);
	}

	private static ExitActivity startExit() {
		return Robolectric.buildActivity(ExitActivity.class).setup().get();
	}

	private static void assertTiles(ExitActivity exit, int... images) {
		for (int i = 0; i < TILES.length; i++) {
			ImageView tile = exit.findViewById(TILES[i]);
			// getCreatedFromResId gives the drawable resource the tile was loaded from, so
			// resource ids are compared rather than pixels.
			assertEquals(images[i], shadowOf(tile.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void firstStartShowsTilesFromOffsetThreeAndOpensTheirStorePages() {
		ExitActivity exit = startExit();
		// The default of -1 makes a missing key fail the check instead of matching 0 or 3.
		assertEquals(3, prefs.getLong("exit_ad_count", -1));
		assertTiles(exit, R.drawable.ad_analog_clock, R.drawable.ad_app_lock, R.drawable.ad_calculator,
				R.drawable.ad_call_tracker);

		exit.findViewById(R.id.imageViewAdOne).performClick();
		assertEquals("market://details?id=com.brightlane.callblocker",
				shadowOf(exit).getNextStartedActivity().getDataString());
	}

	@Test
	public void offsetWrapsToZeroAfterFortyEight() {
		// commit writes at once, so the value is stored before the activity reads it on start.
		prefs.edit().putLong("exit_ad_count", 48).commit();
		ExitActivity exit = startExit();
		assertEquals(0, prefs.getLong("exit_ad_count", -1));
		assertTiles(exit, R.drawable.ad_2048, R.drawable.ad_analog_clock, R.drawable.ad_app_lock,
				R.drawable.ad_calculator);
	}

	@Test
	public void tilesAlternateZoomInAndZoomOut() {
		ExitActivity exit = startExit();
		ImageView tile = exit.findViewById(R.id.imageViewAdFour);
		Animation zoomIn = tile.getAnimation();
		// Calling the listener directly ends each animation without advancing the paused frame
		// clock; the tile must switch to a different animation and then back to the same zoom-in
		// object.
		exit.onAnimationEnd(zoomIn);
		Animation zoomOut = tile.getAnimation();
		assertNotSame(zoomIn, zoomOut);
		exit.onAnimationEnd(zoomOut);
		assertSame(zoomIn, tile.getAnimation());
	}
}
