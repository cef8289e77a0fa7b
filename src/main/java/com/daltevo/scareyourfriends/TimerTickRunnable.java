/*
 * Handles one 500 ms startup tick on the main thread: counts it, shows the interstitial as soon as
 * it has loaded, and stops waiting after 15 ticks by building the main screen directly.
 */
package com.daltevo.scareyourfriends;

final class TimerTickRunnable implements Runnable {
    final ScareTimerTask scareTask;

    TimerTickRunnable(ScareTimerTask scareTimerTask) {
        this.scareTask = scareTimerTask;
    }

    @Override
	public final void run() {
        scareTask.activity.tickCount++;

        if (scareTask.activity.interstitialAd.isLoaded()) {
            scareTask.activity.interstitialAd.show();
            if (scareTask.activity.timer != null) {
                scareTask.activity.timer.cancel();
                scareTask.activity.timer = null;
                scareTask.activity.progressDialog.dismiss();
            }
        }

        // Ticks run at 0, 500, 1000 ms and so on, so the 15th tick, at 7000 ms, is the first with
        // tickCount above 14.
        if (scareTask.activity.tickCount > 14) {
            if (scareTask.activity.timer != null) {
                scareTask.activity.timer.cancel();
            }
            scareTask.activity.timer = null;
            scareTask.activity.progressDialog.dismiss();
            scareTask.activity.setContentView(R.layout.activity_main);
            scareTask.activity.init();
        }
    }
}
