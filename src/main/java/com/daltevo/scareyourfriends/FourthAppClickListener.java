/*
 * Opens the link of the fourth entry (index 3) in MainActivity.appList with an ACTION_VIEW intent;
 * taps do nothing unless the list holds at least four items.
 */
package com.daltevo.scareyourfriends;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class FourthAppClickListener implements View.OnClickListener {
    final MainActivity activity;

    FourthAppClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
	public final void onClick(View view) {
        if (activity.appList != null && activity.appList.size() >= 4) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.appList.get(3).getAppUrl())));
        }
    }
}
