/*
 * Opens the link of the first entry in MainActivity.appList with an ACTION_VIEW intent; the check
 * makes taps do nothing while the list is null or empty.
 */
package com.daltevo.scareyourfriends;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FirstAppClickListener implements View.OnClickListener {
    final MainActivity activity;

    FirstAppClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
	public final void onClick(View view) {
        if (activity.appList != null && activity.appList.size() > 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.appList.get(0).getAppUrl())));
        }
    }
}
