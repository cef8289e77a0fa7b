/*
 * Parses a fixed remote XML app feed with XmlAppParser on an AsyncTask background thread;
 * MainActivity.init starts it only when the device was online at creation.
 */
package com.daltevo.scareyourfriends;

import android.os.AsyncTask;

final class AppListLoader extends AsyncTask<String, String, Boolean> {
    final MainActivity activity;

    AppListLoader(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
	protected final Boolean doInBackground(String... params) {
        // Any exception from building or running the parser yields false; a parse that completes
        // yields true.
        try {
            XmlAppParser xmlAppParser = new XmlAppParser();
            xmlAppParser.parseXmlData("http://apps.example/pf1.xml");
            return true;
        } catch (Exception exception) {
            return false;
        }
    }
}
