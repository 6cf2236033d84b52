/*
 * Callback told the new selected state when an item's selection changes.
 */
package com.sylaza.driver.seller.mvp.view;

public interface ISelectItem {
    public void selectChanged(boolean isSelect);
}
