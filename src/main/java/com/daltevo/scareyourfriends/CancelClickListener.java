/*
 * Closes the exit dialog and keeps the activity open; the scare already posted by onBackPressed
 * still fires.
 */
package com.daltevo.scareyourfriends;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final MainActivity activity;

    CancelClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
	public final void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
