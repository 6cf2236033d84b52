/*
 * Contract for a panel with an id, a level, a root view and an int status. PanelStatus defines OK
 * as 0 and KILLING as 1.
 */
package com.sylaza.driver.seller.common.panel;

import android.view.View;

public interface IPanel {
    public int getPanelID();

    public int getPanelLevel();

    public View getRootView();

    public int getPanelStatus();
    public void setPanelStatus(int status);

    public final class PanelStatus {
        public static final int OK = 0;
        public static final int KILLING = 1;
    }
}
