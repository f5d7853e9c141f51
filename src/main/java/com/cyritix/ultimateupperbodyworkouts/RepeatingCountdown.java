package com.cyritix.ultimateupperbodyworkouts;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown that calls onTick every countdownInterval ms and then onFinish. It measures against
 * elapsedRealtime, so changes to the wall clock do not affect it.
 */
public abstract class RepeatingCountdown {

    private final long millisInFuture;

    private final long countdownInterval;

    private long finishTime;

    private boolean cancelled = false;

    public RepeatingCountdown(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
    }

    public final synchronized RepeatingCountdown start() {
        // A zero or negative length calls onFinish at once and never ticks.
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            finishTime = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(MSG));
            // cancelled is reset after the first message is posted. Both happen under the lock the
            // handler also takes, so the handler cannot see the old flag.
            cancelled = false;
        }
        return this;
    }

    /**
     * Removing pending messages alone is not enough, because a running handleMessage could post a
     * new one. The flag stops that re-post.
     */
    public final void cancel() {
        handler.removeMessages(MSG);
        cancelled = true;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private static final int MSG = 1;

    /**
     * The handler is tied to the looper of the thread that builds this object, so it has to be
     * built on a looper thread, normally the main one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            synchronized (RepeatingCountdown.this) {
                // Get time remaining
                long millisLeft = finishTime - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    // Countdown has finished
                    onFinish();
                } else if (millisLeft < countdownInterval) {
                    // Handle case when the remaining time is less than interval
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    // The delay is measured from before onTick so time spent in onTick counts
                    // toward the interval.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // Calculate remaining delay for next message to keep ticking
                    long delay = lastTickStart + countdownInterval - SystemClock.elapsedRealtime();

                    // Skip whole intervals until the delay is no longer negative
                    while (delay < 0){
                        // If onTick overran, whole intervals are skipped instead of firing late
                        // ticks. For example, with a 1000 ms interval and a 2300 ms onTick, the
                        // delay goes from -1300 to -300 to 700.
                        delay += countdownInterval;
                    }

                    // Send countdown message if cancel has not been called
                    if (!cancelled) sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
