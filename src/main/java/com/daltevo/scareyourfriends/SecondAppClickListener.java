/*
 * Opens the link of the second entry (index 1) in MainActivity.appList with an ACTION_VIEW intent;
 * taps do nothing unless the list holds at least two items.
 */
package com.daltevo.scareyourfriends;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SecondAppClickListener implements View.OnClickListener {
    final MainActivity activity;

    SecondAppClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
	public final void onClick(View view) {
        if (activity.appList != null && activity.appList.size() >= 2) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.appList.get(1).getAppUrl())));
        }
    }
}
