/*
 * Empty marker interface implemented by ADControlModel; declares no methods.
 */
package com.sylaza.driver.seller.mvp.model;

public interface IADControlM {

}
