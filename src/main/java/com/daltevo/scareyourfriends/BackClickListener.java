/*
 * Attached to the scare button, it routes a tap into MainActivity.onBackPressed, which schedules
 * the scary image.
 */
package com.daltevo.scareyourfriends;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final MainActivity activity;

    BackClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
	public final void onClick(View view) {
        activity.onBackPressed();
    }
}
