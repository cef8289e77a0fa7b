/*
 * Runs the real launch order under Robolectric and saves a picture of the main screen. The splash
 * is built and the paused main looper is moved two seconds, so the splash's delayed start fires.
 * MainActivity is then built from the intent the splash recorded and polled until its screen and
 * the static app list exist. Finally it is drawn into a bitmap and written as PNG.
 */
package com.daltevo.scareyourfriends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as its host would: the splash, then the MainActivity it asks for, and writes the
 * screen to target/main.png. Run with the app-list stand-in up (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {

	@Test
	public void launch() throws Exception {
		// Every media source gets a 100 ms duration and no preparation delay, so the shadow player
		// accepts the sounds.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

		Activity activity = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
				.setup().get();
		// The interstitial wait runs on a real timer and the app list on a background thread.
		for (int i = 0; i < 200 && (activity.findViewById(R.id.selectImage) == null || MainActivity.appList == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}

		View screen = activity.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so this needs the decor view to be laid
		// out.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/main.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Showing " + activity.getClass().getSimpleName() + " (splash finished: " + splash.isFinishing()
				+ ", promoted apps loaded: " + (MainActivity.appList == null ? 0 : MainActivity.appList.size()) + ")");
	}
}
