package com.daltevo.scareyourfriends;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Shows the splash for 2 s and then opens MainActivity. Back is ignored meanwhile.
 */
public class SplashScreen extends Activity {
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.splashlayout);

			Handler h = new Handler();

			h.postDelayed(new SplashToMainRunnable(this), 2000);

		} catch (Exception ex) {
			// Error ignore
		}
	}
}
