/*
 * Turns color resource IDs into int colors through the app's resources; both constants resolve
 * during class initialization, so App.getContext() must already return a context when Color is
 * first used.
 */
package com.sylaza.driver.seller.field;

import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.R;

//ResourceIDのconstants
public class Color {

    public static final int APP_MAIN = color(R.color.main_color);

    public static final int APP_96 = color(R.color.app_96);

    public static int color(int resuorceId) {
        return App.getContext().getResources().getColor(resuorceId);
    }
}
