/*
 * Holds a uid, and setUid returns this so it can be chained, as in new UpdateUid().setUid(id).
 */
package com.sylaza.driver.seller.bean;

public class UpdateUid {
    private String uid;

    public String getUid() {
        return uid;
    }

    public UpdateUid setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
