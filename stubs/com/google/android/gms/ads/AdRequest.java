// Stand-in for the ad SDK's AdRequest (ad services are not rebuilt here): only the builder calls
// that the screens make. No ad service is reached.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {

		/**
		 * The device ID is ignored here, unlike in the SDK.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
