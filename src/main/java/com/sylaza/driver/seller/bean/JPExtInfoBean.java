/*
 * Mutable holder of a single url string with a getter and setter.
 */
package com.sylaza.driver.seller.bean;

public class JPExtInfoBean {

    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
