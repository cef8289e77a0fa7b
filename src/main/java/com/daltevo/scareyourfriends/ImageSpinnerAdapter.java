/*
 * Spinner adapter that draws each image choice as a row with a thumbnail and a black label. The
 * row count comes from the items array given to ArrayAdapter, while the text and picture come from
 * MainActivity's imageNames and imageResIds at the same position, so both arrays must be at least
 * as long as the items; MainActivity passes imageNames itself as the items.
 */
package com.daltevo.scareyourfriends;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageSpinnerAdapter extends ArrayAdapter<String> {
    final MainActivity activity;

    public ImageSpinnerAdapter(MainActivity mainActivity, Context context, int resource, String[] items) {
        super(context, resource, items);
        this.activity = mainActivity;
    }

    public final View getCustomView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on each call; parent is passed only so the row gets proper layout
        // params, not to attach it.
        View view = activity.getLayoutInflater().inflate(R.layout.custom, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.imgname);
        textView.setText(activity.imageNames[position]);
        textView.setTextColor(Color.BLACK);
        ((ImageView) view.findViewById(R.id.img)).setImageResource(activity.imageResIds[position]);
        return view;
    }

    @Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
