/*
 * When the startup interstitial closes, requests the next ad and then builds the main screen; init
 * needs activity_main set first to find its views.
 */
package com.daltevo.scareyourfriends;

import com.google.android.gms.ads.AdListener;

final class MainAdListener extends AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public final void onAdClosed() {
        activity.loadInterstitialAd();

        activity.setContentView(R.layout.activity_main);

        activity.init();
    }
}
