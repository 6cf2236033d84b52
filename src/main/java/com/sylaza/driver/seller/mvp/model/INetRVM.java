/*
 * Supplies the API and request parameters for a network-backed list.
 */
package com.sylaza.driver.seller.mvp.model;

import com.sylaza.interfaces.IApi;

import java.util.HashMap;

public interface INetRVM<T> {

    public IApi getRequestApiInfo();

    public HashMap<String, String> getRequestMap();

}
