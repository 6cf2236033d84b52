/*
 * A TextView that shows the seconds left of a CountDownTimer and reports the end to a listener.
 * start reads millis when it builds the timer, so call setCountDownTimer first; counting stays
 * true from start until the timer finishes or the view is detached.
 */
package com.sylaza.driver.seller.ui.views.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts down the set time in seconds ("59s", "58s" ...) and tells the listener when it is over.
 */
public class CountDownTextView extends TextView {

    public interface CountDownListener {
        void onFinish();
    }

    private CountDownListener countDownListener;
    private CountDownTimer timer;
    /**
     * The duration in milliseconds for the next start(). With 0, start() reaches onFinish at once,
     * without a tick.
     */
    private long millis;
    private boolean counting;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public boolean isCounting() {
        return counting;
    }

    public void setCountDownTimer(long millis) {
        this.millis = millis;
    }

    public void start() {
        // Only one timer runs at a time: a restart cancels the old one, so its ticks and its
        // onFinish cannot race the new timer.
        if (timer != null) timer.cancel();
        counting = true;
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                // Rounds up to whole seconds. 58400 ms left shows "59s", and 999 ms still shows
                // "1s" rather than "0s".
                setText((left + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                counting = false;
                if (countDownListener != null) countDownListener.onFinish();
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the ticks and onFinish, so the listener is not told anything when the
        // view leaves the window mid-count.
        if (timer != null) timer.cancel();
        counting = false;
        super.onDetachedFromWindow();
    }
}
