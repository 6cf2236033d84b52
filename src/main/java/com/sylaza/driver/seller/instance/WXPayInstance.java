/*
 * Holds one lazily created handler that receives WeChat SDK responses and forwards them to a
 * WXPayCallBack. Callers set the IWXAPI and the callback first; handleIntent then lets the API
 * deliver the response to onResp and afterwards drops both the API and the shared instance, so the
 * next getInstance builds a fresh one.
 */
package com.sylaza.driver.seller.instance;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayInstance implements IWXAPIEventHandler {
    private static WXPayInstance wxPayInstance;

    public static WXPayInstance getInstance() {
        if (wxPayInstance == null)
            wxPayInstance = new WXPayInstance();
        return wxPayInstance;
    }

    private IWXAPI iwxapi;

    public WXPayInstance setIwxapi(IWXAPI i) {
        iwxapi = i;
        return this;
    }

    private WXPayCallBack callBack;

    public void setCallBack(WXPayCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void onResp(BaseResp resp) {
        // Codes 0, -1 and -2 map to Success, error and cancel; any other code calls nothing.
        if (resp.errCode == 0) {
            callBack.Success();
        } else if (resp.errCode == -1) {
            callBack.error();
        } else if (resp.errCode == -2) {
            callBack.cancel();
        }
    }

    // Handles the callback intent once, then drops the api and the shared instance
    public void handleIntent(Intent intent) {
        if (iwxapi != null)
            iwxapi.handleIntent(intent, this);
        iwxapi = null;
        wxPayInstance = null;
    }

    public interface WXPayCallBack {
        void Success();

        void cancel();

        void error();
    }

}
