// Stand-in for Fragmentation's SwipeBackActivity (library not served): an AppCompatActivity that a drag from the left edge closes.
package me.yokeyword.fragmentation_swipeback;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeBackActivity extends AppCompatActivity {
    private boolean swipeBackEnable = true;
    private boolean armed;
    private boolean dragging;
    private float downX;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /** A drag that starts within 20dp of the left edge moves the screen along; let go past a third of the width, it closes. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = findViewById(android.R.id.content);
        if (content == null) return super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                armed = swipeBackEnable && ev.getX() <= 20 * getResources().getDisplayMetrics().density;
                dragging = false;
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (armed && !dragging && ev.getX() - downX > ViewConfiguration.get(this).getScaledTouchSlop()) {
                    dragging = true;
                    // The views below lose this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                armed = false;
                if (dragging) {
                    dragging = false;
                    content.setTranslationX(0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() - downX > content.getWidth() / 3f) finish();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
