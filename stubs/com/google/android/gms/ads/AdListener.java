// Stand-in for the ad SDK's AdListener (ad services are not rebuilt here): onAdLoaded() is the
// "ad loaded" callback that the screens override.
package com.google.android.gms.ads;

public class AdListener {

	/**
	 * This is the only callback here; the SDK's listener has more.
	 */
	public void onAdLoaded() {
	}
}
