// Stand-in for the ad SDK's AdListener (stubs/): the one callback the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
