/*
 * Plain holder for one listed app: its display name, the link opened when it is tapped, and its
 * icon bitmap, as read by MainActivity's exit dialog.
 */
package com.daltevo.scareyourfriends;

import android.graphics.Bitmap;

public final class AppItem {

	private String appName;
	private String appUrl;
	private Bitmap image;

	public final String getAppName() {
		return appName;
	}

	public final String getAppUrl() {
		return appUrl;
	}

	public final Bitmap getImage() {
		return image;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}
}
