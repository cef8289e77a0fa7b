/*
 * Posted 2000 ms after the splash appears; starts MainActivity and finishes the splash, so Back
 * from the main screen does not return to it.
 */
package com.daltevo.scareyourfriends;

import android.content.Intent;

final class SplashToMainRunnable implements Runnable {
    final SplashScreen splashScreen;

    SplashToMainRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
	public final void run() {
        Intent intent = new Intent(splashScreen, MainActivity.class);
        splashScreen.startActivity(intent);
        splashScreen.finish();
    }
}
