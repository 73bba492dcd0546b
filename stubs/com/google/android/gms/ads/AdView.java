// Stand-in for the ad SDK's banner AdView (ad services are not rebuilt here): a plain View that
// layouts inflate. It reaches no ad service; every request is filled at once and reported to the
// listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener adListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		// This fires at once, whereas the SDK loads asynchronously.
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}
}
