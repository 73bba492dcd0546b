package com.melvovik.simcardinfo.util;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

/**
 * Per SIM slot: the SIM's serial number (ICCID, null for an empty slot) and whether the slot's SIM
 * is active, and whether the phone has two SIM slots. One instance is kept, and each getInstance
 * reads the slots again.
 */
public class SimInfoReader {
	private static SimInfoReader instance;

	private SubscriptionInfo sim1;
	private SubscriptionInfo sim2;
	private boolean dualSim;

	public static SimInfoReader getInstance(Context context) {
		if (instance == null) {
			instance = new SimInfoReader();
		}
		// Slots are read again on every call, so the one shared instance always reflects the
		// latest state.
		SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
		instance.sim1 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0);
		instance.sim2 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1);
		// Compares the supported maximum, not the SIMs present, so an empty second slot can still
		// give true.
		instance.dualSim = subscriptionManager.getActiveSubscriptionInfoCountMax() >= 2;
		return instance;
	}

	public String getSerialNoSim1() {
		return sim1 == null ? null : sim1.getIccId();
	}

	public String getSerialNoSim2() {
		return sim2 == null ? null : sim2.getIccId();
	}

	/**
	 * A slot counts as enabled only when it holds an active subscription.
	 */
	public boolean isSim1Enabled() {
		return sim1 != null;
	}

	public boolean isSim2Enabled() {
		return sim2 != null;
	}

	public boolean isDualSim() {
		return dualSim;
	}
}
