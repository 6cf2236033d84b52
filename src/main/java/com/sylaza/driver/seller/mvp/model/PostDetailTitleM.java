package com.sylaza.driver.seller.mvp.model;

/**
 * Holds any object unchanged, so readers must check its type.
 */
public class PostDetailTitleM {

    private Object data;

    public PostDetailTitleM(Object object) {
        this.data = object;
    }

    public Object getData() {
        return data;
    }
}
