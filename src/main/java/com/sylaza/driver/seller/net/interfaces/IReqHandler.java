/*
 * Callback for an asynchronous request: success delivers typed data, failure delivers a numeric
 * code and a message.
 */
package com.sylaza.driver.seller.net.interfaces;

public interface IReqHandler<T> {
    public void onRequestSuccess(T data);
    public void onRequestError(int code, String errMsg);
}
