/*
 * Opens the soft keyboard for one view, or closes it for an activity's window, through the
 * InputMethodManager.
 */
package com.sylaza.driver.seller.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {

    /** Focuses the view and opens the keyboard for it once it is laid out. */
    public static void showSoft(final View view) {
        view.requestFocus();
        // Posting defers showSoftInput until the view's queue runs it, after the focus request
        // above has taken effect.
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused, the decor view supplies the window token, so the keyboard can
        // still be closed.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
