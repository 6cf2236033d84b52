/*
 * Wraps one untyped object as the data of a post detail title.
 */
package com.sylaza.driver.seller.mvp.model;

public class PostDetailTitleM {

    private Object data;

    public PostDetailTitleM(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
