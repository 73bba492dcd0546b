// Stand-in for the ad SDK's InterstitialAd (ad services are not rebuilt here). It reaches no ad
// service: loadAd fills the request at once, isLoaded() tells whether a loaded ad is still
// unshown, and show() uses it up.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		// This loads synchronously, whereas the SDK fetches over the network.
		loaded = true;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
