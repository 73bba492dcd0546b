/*
 * Opens each info screen through the menu and reads the rows of its R.id.layout container as a
 * flat list of texts. Telephony values, SIM subscriptions and a SIM phonebook are set through
 * Robolectric shadows and a content provider before the screen is built, so they are in place when
 * it fills its rows. Back on the SIM and contacts screens is expected to use up their
 * interstitial.
 */
package com.melvovik.simcardinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.phone.IccPhonebookProvider;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

/** The SIM information, SIM contacts and hardware screens, each opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	/**
	 * A real HomeActivity is clicked so the screen receives exactly the intent the menu sends.
	 */
	private static <T extends Activity> T openFromMenu(int buttonId, Class<T> screen) {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(buttonId).performClick();
		return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** The texts of the screen's rows, in order; a row of several views gives each one's text. */
	private static List<String> rows(Activity screen) {
		List<String> texts = new ArrayList<String>();
		ViewGroup layout = screen.findViewById(R.id.layout);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View row = layout.getChildAt(i);
			if (row instanceof TextView) {
				texts.add(((TextView) row).getText().toString());
				continue;
			}
			// Any row that is not a TextView is cast to a group whose children are all TextViews;
			// another kind of view would throw ClassCastException here.
			ViewGroup group = (ViewGroup) row;
			for (int j = 0; j < group.getChildCount(); j++) {
				texts.add(((TextView) group.getChildAt(j)).getText().toString());
			}
		}
		return texts;
	}

	@Test
	public void simScreenShowsEachValueUnderItsHeaderAndBackShowsTheInterstitial() {
		ShadowTelephonyManager phone = shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
		// The ready state is shown as "Ready" and GSM as "GSM"; the other values set below are
		// expected on screen unchanged.
		phone.setSimState(TelephonyManager.SIM_STATE_READY);
		phone.setLine1Number("+15550100");
		phone.setSimSerialNumber("8901260000000000001");
		phone.setSubscriberId("310260000000001");
		phone.setNetworkCountryIso("us");
		phone.setNetworkOperator("310260");
		phone.setNetworkOperatorName("Net One");
		phone.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		phone.setSimCountryIso("gb");
		phone.setSimOperator("23410");
		phone.setSimOperatorName("Sim One");
		phone.setVoiceMailAlphaTag("Voicemail");
		phone.setVoiceMailNumber("+15550199");
		phone.setDeviceSoftwareVersion("07");

		SIMActivity sim = openFromMenu(R.id.buttonSIM, SIMActivity.class);
		// Headers and values alternate; with no active subscriptions set, the list begins directly
		// at the state header.
		assertEquals(Arrays.asList("SIM State", "Ready", "Phone Number", "+15550100",
				"SIM Serial Number", "8901260000000000001", "Subscriber ID", "310260000000001",
				"Network Country ISO Code", "us", "Network Operator Code", "310260",
				"Network Operator Name", "Net One", "Phone Type", "GSM", "SIM Country ISO Code", "gb",
				"SIM Operator Code", "23410", "SIM Operator Name", "Sim One", "Voice Mail Tag", "Voicemail",
				"Voice Mail Number", "+15550199", "Device Software Version", "07"), rows(sim));

		InterstitialAd interstitial = ReflectionHelpers.getField(sim, "interstitialAd");
		sim.onBackPressed();
		// Back shows the interstitial, whose show() clears the loaded flag, and the screen
		// finishes.
		assertFalse(interstitial.isLoaded());
		assertTrue(sim.isFinishing());
	}

	@Test
	public void twoSimSlotsComeFirstWithTheirSerialsAndReadyFlags() {
		SubscriptionManager subscriptions = RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class);
		// Slot indexes 0 and 1 are the ones SimInfoReader looks up for SIM 1 and SIM 2, so these
		// two subscriptions fill both slots.
		shadowOf(subscriptions).setActiveSubscriptionInfos(
				SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setIccId("8901000000000000011").buildSubscriptionInfo(),
				SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setIccId("8901000000000000022").buildSubscriptionInfo());

		List<String> rows = rows(openFromMenu(R.id.buttonSIM, SIMActivity.class));
		// The second ID keeps two trailing spaces and the ready flags read "true"; the eight slot
		// rows come before "SIM State", the ninth entry.
		assertEquals(Arrays.asList("SIM 1 ID", "8901000000000000011", "SIM 1 Ready", "true",
				"SIM 2 ID", "8901000000000000022  ", "SIM 2 Ready", "true", "SIM State"), rows.subList(0, 9));
	}

	@Test
	public void missingNumberReadsNotFoundWithAWhyDialogClosedByOk() {
		SIMActivity sim = openFromMenu(R.id.buttonSIM, SIMActivity.class);
		List<String> rows = rows(sim);
		int number = rows.indexOf("Phone Number");
		// With no line number set, the value row is a group of two text views: "not found" padded
		// with three spaces, then the "why?" button.
		assertEquals(Arrays.asList("not found   ", "why?"), rows.subList(number + 1, number + 3));

		// Rows: SIM state header and value, number header, then the number row with its button.
		ViewGroup numberRow = (ViewGroup) ((ViewGroup) sim.findViewById(R.id.layout)).getChildAt(3);
		// Child 1 of the number row is the "why?" button.
		numberRow.getChildAt(1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's view group holds the explanation text first and the button that closes it
		// second.
		ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(sim.getString(R.string.why_explain), ((TextView) content.getChildAt(0)).getText().toString());
		content.getChildAt(1).performClick();
		assertFalse(dialog.isShowing());
	}

	/** A phonebook that keeps the last cursor it handed out. */
	public static class RecordingPhonebook extends IccPhonebookProvider {
		/**
		 * Package-visible so the test can read the cursor the screen received.
		 */
		Cursor cursor;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Keeping the cursor lets the test check that the screen closes what it queried.
			return cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
		}
	}

	@Test
	public void simContactsListThePhonebookAndBackShowsTheInterstitial() {
		RecordingPhonebook phonebook = Robolectric.setupContentProvider(RecordingPhonebook.class, "icc");
		Uri adn = Uri.parse("content://icc/adn");
		for (String[] contact : new String[][]{{"Ann", "+15550101"}, {"Bob", "+15550102"}}) {
			ContentValues values = new ContentValues();
			values.put("name", contact[0]);
			values.put("number", contact[1]);
			RuntimeEnvironment.getApplication().getContentResolver().insert(adn, values);
		}

		SimContactsActivity contacts = openFromMenu(R.id.buttonSimContacts, SimContactsActivity.class);
		// After the single header, each contact gives three rows: its name, "ID : n" and "Number :
		// " with its number and a trailing newline.
		assertEquals(Arrays.asList("All Contacts", "Ann", "ID : 1", "Number : +15550101\n",
				"Bob", "ID : 2", "Number : +15550102\n"), rows(contacts));
		assertTrue(phonebook.cursor.isClosed());

		InterstitialAd shown = ReflectionHelpers.getField(contacts, "interstitialAd");
		contacts.onBackPressed();
		assertFalse(shown.isLoaded());
		// Back shows the ad, clearing its loaded flag, and puts a new instance in the field.
		assertNotSame(shown, ReflectionHelpers.getField(contacts, "interstitialAd"));
	}

	@Test
	public void simContactsWithoutAPhonebookShowOnlyTheHeader() {
		// With no provider registered for "icc", only the header row appears.
		assertEquals(Arrays.asList("All Contacts"), rows(openFromMenu(R.id.buttonSimContacts, SimContactsActivity.class)));
	}

	@Test
	public void hardwareShowsEachBuildValueUnderItsHeader() {
		// Each header is paired with a Build field read at run time, "Device ID / IMEI" with
		// Build.ID, so the check holds for whatever values Robolectric reports.
		assertEquals(Arrays.asList("Manufacturer", Build.MANUFACTURER, "Model", Build.MODEL,
				"Build.CPU_ABI", Build.CPU_ABI, "Build.CPU_ABI2", Build.CPU_ABI2,
				"Hardware Code Name", Build.HARDWARE, "Device ID / IMEI", Build.ID, "Serial Number", Build.SERIAL),
				rows(openFromMenu(R.id.buttonHardware, HardwareActivity.class)));
	}
}
