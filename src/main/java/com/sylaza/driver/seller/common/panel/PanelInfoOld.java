package com.sylaza.driver.seller.common.panel;

/**
 * One entry of PanelForm.panelform: a panel id and its level.
 */
public class PanelInfoOld {
    public int panelId;
    public int panelLevel;
}
