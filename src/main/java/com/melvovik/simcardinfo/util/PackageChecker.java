package com.melvovik.simcardinfo.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Gates the interstitials: a package passes when the device's package manager knows it as
 * installed.
 */
public class PackageChecker {

	public static boolean isValidPackage(Context context, String packageName) {
		try {
			// Flags 0 request no extra fields; an unknown name throws NameNotFoundException, which
			// reads as false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
