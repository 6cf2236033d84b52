/*
 * Contract for anything that can begin loading its data on request.
 */
package com.sylaza.driver.seller.net.interfaces;

public interface RequestData {
    public void startRequestData();
}
