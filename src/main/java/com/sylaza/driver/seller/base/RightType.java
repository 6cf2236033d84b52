package com.sylaza.driver.seller.base;

/**
 * What the title bar's right text offers, passed as the "right_type" extra.
 */
public enum RightType {
    point;

    /**
     * Starts at 1, because a missing "right_type" extra reads as 0.
     */
    public int index() {
        return ordinal() + 1;
    }
}
