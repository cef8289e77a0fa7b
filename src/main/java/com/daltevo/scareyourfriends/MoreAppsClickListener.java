/*
 * Click handler for the "more" control: each click has the MainActivity given at construction
 * start an ACTION_VIEW intent for one fixed web address, so the system picks the browser.
 */
package com.daltevo.scareyourfriends;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MoreAppsClickListener implements View.OnClickListener {
	final MainActivity activity;

	MoreAppsClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		// Opens the maker's app page.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/")));
	}
}
