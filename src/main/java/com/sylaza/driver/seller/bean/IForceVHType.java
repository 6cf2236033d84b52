/*
 * Contract for setting a VH type given as an int value.
 */
package com.sylaza.driver.seller.bean;

public interface IForceVHType {
    public void setVHType(int type);
}
