/*
 * Enumerates add-screen kinds; it currently has a single constant.
 */
package com.sylaza.driver.seller.mvp.presenter.add;

import java.io.Serializable;

public enum AddType implements Serializable {
    ADD_REPAIR_ITEM
}
