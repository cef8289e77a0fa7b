package com.daltevo.scareyourfriends;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows the splash for 2 s and then opens MainActivity. Back is ignored meanwhile.
 */
public class SplashScreen extends Activity {
	// Posted in onCreate and onRestart, removed in onStop, so a left or rotated splash opens nothing.
	final Handler h = new Handler();
	final SplashToMainRunnable splashToMain = new SplashToMainRunnable(this);

	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.splashlayout);

			h.postDelayed(splashToMain, 2000);

		} catch (Exception ex) {
			// Error ignore
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		h.postDelayed(splashToMain, 2000);
	}

	@Override
	protected void onStop() {
		h.removeCallbacks(splashToMain);
		super.onStop();
	}
}
