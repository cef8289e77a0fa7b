/*
 * Full-screen view of the scary picture picked on the main screen, with a banner ad in the banner
 * frame. onCreate shows the drawable id passed in the "image_id" extra, which LaunchImageRunnable
 * looks up in scaryImageResIds. Each onResume builds a new banner and each onPause takes it out
 * again.
 */
package com.daltevo.scareyourfriends;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ImageActivity extends Activity {
	ImageView img1;
	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image);

		Bundle extras = getIntent().getExtras();
		img1 = (ImageView) findViewById(R.id.img1);
		img1.setImageResource(extras.getInt("image_id"));

	}

	@Override
	protected void onResume() {
		// Any failure while building or loading the banner is swallowed, so the picture stays on
		// screen without an ad.
		try {
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(MainActivity.bannerAdUnitId);

			FrameLayout bannerLayout = (FrameLayout) findViewById(R.id.banner);
			bannerLayout.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

		} catch (Exception e) {
			// Error ignore
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// The banner added in onResume is removed here, so each resume shows one.
		if (adView != null) {
			((FrameLayout) findViewById(R.id.banner)).removeView(adView);
			adView.destroy();
		}
		super.onPause();
	}
}
