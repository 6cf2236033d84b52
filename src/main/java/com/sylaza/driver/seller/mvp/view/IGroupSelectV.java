/*
 * Selection callbacks for one child, one group or everything, keyed by group and item ids.
 */
package com.sylaza.driver.seller.mvp.view;

public interface IGroupSelectV {

    void selectChild(String gId, String id, boolean select);

    void selectGroup(String gId, boolean select);

    void selectAll(boolean select);

    String getSelectedGId();
}
