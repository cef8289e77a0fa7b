/*
 * Previews the selected sound from the main screen; soundEnabled starts as true, so the tap starts
 * playback.
 */
package com.daltevo.scareyourfriends;

import android.view.View;

final class PlaySoundClickListener implements View.OnClickListener {
    final MainActivity activity;

    PlaySoundClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
	public final void onClick(View view) {
        activity.playScaredSound(activity.soundEnabled);
    }
}
