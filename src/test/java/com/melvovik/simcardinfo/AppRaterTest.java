/*
 * Checks the rating prompt across two launches of the home menu under Robolectric. The first
 * launch writes a launch count of 1 and a positive first-launch time to the "apprater" preferences
 * and shows no dialog. The second raises the count to 2 and shows the prompt. Each test clicks one
 * of the prompt's buttons and expects the dialog to close; the rate button must also start the
 * app's market details page.
 */
package com.melvovik.simcardinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	/** Launches the menu twice, as a user would, and returns the second launch's prompt. */
	private static Button secondLaunchButton(int index) {
		// The preferences object taken from the first activity is read again after the second
		// launch, which works because both launches share the same "apprater" store.
		HomeActivity first = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertNull(ShadowDialog.getLatestDialog());
		SharedPreferences prefs = first.getSharedPreferences("apprater", 0);
		assertEquals(1, prefs.getLong("launch_count", 0));
		assertTrue(prefs.getLong("date_firstlaunch", 0) > 0);

		// The second activity is not kept; only the dialog it leaves behind is inspected.
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertEquals(2, prefs.getLong("launch_count", 0));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's content frame holds one view group whose children are the prompt's views in
		// order: index 1 is the rate button and index 2 the remind-later button.
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		return (Button) content.getChildAt(index);
	}

	@Test
	public void rateButtonOpensTheMarketPageFromTheSecondLaunch() {
		Button rate = secondLaunchButton(1);
		assertEquals("Rate SIM Info", rate.getText().toString());
		rate.performClick();
		assertEquals("market://details?id=com.melvovik.simcardinfo",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void remindMeLaterClosesThePrompt() {
		Button later = secondLaunchButton(2);
		assertEquals("Remind me later", later.getText().toString());
		later.performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
