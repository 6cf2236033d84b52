/*
 * Builds request parameters from a JSON string of selections and names their API.
 */
package com.sylaza.driver.seller.mvp.model;

import com.sylaza.driver.seller.net.RequestApiInfo;

import java.util.Map;

public interface SelectAllM {

    public Map<String, String> getMap(String selectedJson);

    public RequestApiInfo getApi();
}
