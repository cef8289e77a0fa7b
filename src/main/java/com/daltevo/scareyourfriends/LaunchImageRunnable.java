/*
 * Performs the scare: opens ImageActivity with the scary drawable at the selected image index,
 * then restarts playback of the chosen sound.
 */
package com.daltevo.scareyourfriends;

import android.content.Intent;

final class LaunchImageRunnable implements Runnable {
    final MainActivity activity;

    LaunchImageRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
	public final void run() {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra("image_id", activity.scaryImageResIds[activity.selectedImageIndex]);
        activity.startActivity(intent);
        activity.playScaredSound(true);
    }
}
