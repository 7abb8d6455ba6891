package com.gt.planet.othercontrol.other;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task once per entry of a delay list, each entry being the seconds to wait after the
 * previous run: {3, 5, 5} runs it at 3 s, 8 s and 13 s. After each run the listener gets the
 * index of that entry. cancel() drops the runs still pending.
 */
public class DeferredDelayHandler {

    public interface TaskExecuteListener {
        void finishTask(int index);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void postTask(final Runnable task, final TaskExecuteListener listener, int[] delaySeconds) {
        long at = 0;
        for (int i = 0; i < delaySeconds.length; i++) {
            at += delaySeconds[i] * 1000L;
            final int index = i;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    task.run();
                    if (listener != null) {
                        listener.finishTask(index);
                    }
                }
            }, at);
        }
    }

    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
