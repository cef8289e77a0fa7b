/*
 * Opens the link of the third entry (index 2) in MainActivity.appList with an ACTION_VIEW intent;
 * taps do nothing unless the list holds at least three items.
 */
package com.daltevo.scareyourfriends;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ThirdAppClickListener implements View.OnClickListener {
    final MainActivity activity;

    ThirdAppClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
	public final void onClick(View view) {
        if (activity.appList != null && activity.appList.size() >= 3) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.appList.get(2).getAppUrl())));
        }
    }
}
