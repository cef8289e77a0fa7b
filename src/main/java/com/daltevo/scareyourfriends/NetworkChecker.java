/*
 * Reports online only when the system connectivity service has an active network that is
 * connected, and it asks again on every call.
 */
package com.daltevo.scareyourfriends;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether a network is connected, so MainActivity picks its online or offline startup.
 */
public final class NetworkChecker {
	private final Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	public final boolean isConnectingToInternet() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline; the offline tests set it up this
		// way.
		return networkInfo != null && networkInfo.isConnected();
	}
}
