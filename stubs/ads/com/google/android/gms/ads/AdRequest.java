// Stand-in for the ad SDK's AdRequest (stubs/): no ad service is reached here.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
