/*
 * Runs on the Timer's background thread every 500 ms and hands each tick to the main-thread
 * handler as a TimerTickRunnable.
 */
package com.daltevo.scareyourfriends;

import java.util.TimerTask;

final class ScareTimerTask extends TimerTask {
    final MainActivity activity;

    ScareTimerTask(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
	public final void run() {
        activity.handler.post(new TimerTickRunnable(this));
    }
}
