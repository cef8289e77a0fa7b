// Stand-in for the ad SDK's InterstitialAd (stubs/): an ad "loads" at once when an ad unit id is
// set, and show() displays nothing, unloads and reports the ad closed, as a user closing it would.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		// A missing id just leaves the ad unloaded here, while the SDK throws
		// IllegalStateException.
		loaded = adUnitId != null && !adUnitId.isEmpty();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
