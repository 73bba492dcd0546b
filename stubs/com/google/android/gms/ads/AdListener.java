// Stand-in for the ad SDK's AdListener, which no registry here serves: a() is its "ad loaded"
// callback, under the SDK's obfuscated name that the screens override.
package com.google.android.gms.ads;

public class AdListener {

	public void a() {
	}
}
