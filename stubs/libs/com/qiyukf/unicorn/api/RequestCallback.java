// Stand-in for Qiyu's RequestCallback (customer-service chat not available): told how a request went.
package com.qiyukf.unicorn.api;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
