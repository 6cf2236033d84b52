/*
 * Enum with one constant, TYPE_SHOPPING_CART, so values() has length one.
 */
package com.sylaza.driver.seller.bean;

public enum ResponseType {
    /**
     * 购物车
     */
    TYPE_SHOPPING_CART;
}
