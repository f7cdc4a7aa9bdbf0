/*
 * Counts down whole seconds on the app's shared Handler, showing the remaining time in a TextView.
 * When the count reaches zero it calls the finish listener. Call startTime to begin and stopTime
 * to cancel.
 */
package com.vellavex.sangna.utils;

import android.os.Handler;
import android.widget.TextView;

import com.vellavex.sangna.activity.MyApplication;

/**
 * Utils for time count
 *
 *
 */
public class TimeCountUtil {

    private boolean isStart = false;
    private int time;
    private TextView textView;
    private Handler mHandler;
    private OnTimeFinishListener mListener;
    private Runnable task = new Runnable() {

        public void run() {
            // Removes any queued copy first, so at most one tick is pending.
            stop(this);
            // Example: time 65 gives "01:05", and time 125 gives "02:05".
            if ((time % 60) < 10) {
                textView.setText("0" + time / 60 + ":0" + time % 60);
            } else {
                textView.setText("0" + time / 60 + ":" + time % 60);
            }
            // At zero no further tick is posted and the listener fires. The listener therefore has
            // to be set before the count runs out.
            if (isStart) {
                if (time > 0) {
                    mHandler.postDelayed(this, 1000);
                    time--;
                } else {
                    mListener.onTimeFinish();
                }
            }
        }
    };

    public TimeCountUtil(TextView textView) {
        this.mHandler = MyApplication.getHandler();
        this.textView = textView;
    }

    private void startTask() {
        mHandler.post(task);
    }

    private void stop(Runnable task) {
        mHandler.removeCallbacks(task);
    }

    public void startTime(int time) {
        this.isStart = true;
        this.time = time;
        startTask();
    }

    public void stopTime() {
        // Clearing the flag keeps a tick that is already running from posting the next one.
        isStart = false;
        stop(task);
    }

    public void setOnTimeFinishListener(OnTimeFinishListener listener) {
        this.mListener = listener;

    }

    public interface OnTimeFinishListener {

        public void onTimeFinish();
    }
}
