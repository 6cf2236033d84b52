/*
 * Holds panel id constants and two lookups. getPanelName maps a PanelInfo to its activity class,
 * and getPanelLevel scans the panelform table for a level.
 */
package com.sylaza.driver.seller.common.panel;

public class PanelForm {
    public static final PanelInfoOld[] panelform = {};

    public static final int ID_COMMON = 69;


    public static final int ID_DETAIL = 63;

    public static final int EDIT_TEXT = 54;

    // bind wx and phone
    public static final int BIND_WX_PHONE = 45;

    // report content
    public static final int ID_REPORT_REASON = 23;

    public static final int ID_PAY_METHOD =  2;

    public static final int PURCHASE_LIST = 16;

    public static final int ID_SET_ACCOUNT = 49;

    public  static Class  getPanelName(PanelInfo type){

        if(type!=null)
            return type.getActivityClass();
        // A null type falls back to the class of the first PanelInfo constant.
        return PanelInfo.values()[0].getActivityClass();
    }


    public static int getPanelLevel(int panelId) {
        for (PanelInfoOld info : panelform) {
            if (panelId == info.panelId) return info.panelLevel;
        }
        // panelform is a final empty array, so every id reaches this default level of 200.
        return 200;
    }

    public static void startPostDetailActivity(String pid) {
    }
}
