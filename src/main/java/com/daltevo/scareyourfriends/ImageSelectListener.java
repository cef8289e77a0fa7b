/*
 * Records the main screen's image choice: the spinner position is kept both as a thumbnail
 * resource and as the index LaunchImageRunnable later uses into scaryImageResIds.
 */
package com.daltevo.scareyourfriends;

import android.view.View;
import android.widget.AdapterView;

final class ImageSelectListener implements AdapterView.OnItemSelectedListener {
    final MainActivity activity;

    ImageSelectListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
	public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selectedImageRes = activity.imageResIds[position];
        activity.selectedImageIndex = position;
    }

    @Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
