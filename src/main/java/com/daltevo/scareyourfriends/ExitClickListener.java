/*
 * Closes the exit dialog, then finishes MainActivity; dismissing first keeps the dialog from
 * outliving the activity that owns its window.
 */
package com.daltevo.scareyourfriends;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
	public final void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
