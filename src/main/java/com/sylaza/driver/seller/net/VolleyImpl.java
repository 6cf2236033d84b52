/*
 * Sends requests as encrypted POSTs through the app's Volley queue and delivers decoded results to
 * an IReqHandler. startVolley builds the URL from the endpoint path, and mapToJsonString adds
 * client fields and encrypts the whole map into one form field. MyStringRequest adds the
 * encryption flag when Volley asks for the body. On a reply, MyResponseListener decrypts and
 * parses on a new thread, then posts to handlerResponse, which routes by result code; Volley
 * failures go through MyErrorListener instead.
 */
package com.sylaza.driver.seller.net;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.sylaza.base.CommonRequestResult;
import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.bean.UpdateResponse;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;
import com.sylaza.driver.seller.utils.DebugLog;
import com.sylaza.driver.seller.utils.DesEncrypt;
import com.sylaza.driver.seller.utils.LoginUtil;
import com.sylaza.driver.seller.utils.SystemParameter;
import com.sylaza.interfaces.IApi;
import com.sylaza.util.NetWorkUtil;
import com.sylaza.util.ToastUtil;
import com.tencent.bugly.beta.Beta;

import java.util.HashMap;
import java.util.Map;

public class VolleyImpl {
    /**
     * Form field whose value, read from the IS_ENCRYPTION_VALUE string resource, is added to each
     * request body by MyStringRequest.getParams.
     */
    public static final String IS_ENCRYPTION_KEY = "en";
    /**
     * Form field carrying the encrypted JSON of all request parameters, set in mapToJsonString.
     */
    public static final String MESSAGE = "m";
    /**
     * Reply code that makes handleResponse parse the payload as UpdateResponse and handlerResponse
     * start the Bugly upgrade check.
     */
    private static final int NEED_UPDATE = -98;

    /**
     * Returns the queued request, or null when the endpoint is null or the network is down;
     * offline, the handler gets error code 1 with an empty message. Must be called on a thread
     * with a Looper, because MyResponseListener creates its Handler here.
     */
    public static StringRequest startVolley(final IApi requestApiInfo, Map<String, String> mapParams, final IReqHandler handler) {
        if (requestApiInfo == null) {
            return null;
        }
        String strUrl = App.hostUrl + requestApiInfo.getType();
        if (mapParams != null) {
            // Drops a caller key named message; this edits the caller's own map, as
            // mapToJsonString does next.
            mapParams.remove("message");
        }

        // Runs before the network check, so the caller's map gains the client fields even when the
        // method returns null offline.
        final Map<String, String> params = mapToJsonString(mapParams, requestApiInfo.getType());

        if (!NetWorkUtil.isNetworkAvailable()) {
            if (handler != null) {
                handler.onRequestError(1, "");
            }
            return null;
        }
        MyErrorListener errorListener = new MyErrorListener().setHandler(handler);

        StringRequest stringRequest = new MyStringRequest(Request.Method.POST, strUrl, new MyResponseListener(handler, requestApiInfo), errorListener, params);
        //不使用缓存
        stringRequest.setShouldCache(false);
        // 15 s first timeout and 3 retries; with a backoff multiplier of 1.0 Volley doubles the
        // timeout each retry, giving 15, 30, 60 and 120 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1.0f));
        App.getRequestQueue().add(stringRequest);
        return stringRequest;
    }

    private static class MyStringRequest extends StringRequest {
        private Map<String, String> mMapParams;

        MyStringRequest(int method, String strUrl, Response.Listener<String> listener, Response.ErrorListener errorListener, Map<String, String> mMapParams) {
            super(method, strUrl, listener, errorListener);
            this.mMapParams = mMapParams;
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // Volley calls this to build the POST body; the flag is put into the held map on each
            // call, so repeated calls just overwrite the same key.
            if (mMapParams == null) {
                return new HashMap<>();
            } else {
                mMapParams.put(IS_ENCRYPTION_KEY, App.getStringB(R.string.IS_ENCRYPTION_VALUE));
                return mMapParams;
            }
        }
    }

    /**
     * Turns a raw body into a CommonRequestResult, or null on any parse or decrypt failure. When
     * encrypted, the body's json field is decrypted into a wrapper holding code, msg and its own
     * json string, and that inner string is parsed into the endpoint's model; for LOGIN, a wrapper
     * with code 0 yields a UserResponse.
     */
    public static CommonRequestResult handleResponse(String response, boolean isEncryption, IApi requestApiInfo) {
        try {
            // An empty encrypted body becomes code -1 with a message meaning the server reply was
            // abnormal, which handlerResponse passes to onRequestError.
            if (isEncryption && TextUtils.isEmpty(response)) {
                CommonRequestResult result = new CommonRequestResult();
                result.setCode(-1);
                result.setMsg("服务器返回异常");
                return result;
            }
            if (isEncryption) {
                response = DesEncrypt.getDesString(JSONObject.parseObject(response).getString("json"));
            }
            CommonRequestResult result = JSON.parseObject(response, CommonRequestResult.class);
            if (result == null) {
                return result;
            }

            if (isEncryption) {
                response = JSONObject.parseObject(response).getString("json");
            } else {
                result.setCode(0);
            }
            result.setJson(result.getCode() == NEED_UPDATE ?JSON.parseObject(response, UpdateResponse.class):
                    JSON.parseObject(response, requestApiInfo.getDataModel()));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * isEncryption is never changed in this class, so every reply goes through decryption; the
     * Handler binds to the Looper of the thread that called startVolley, and results arrive there.
     */
    private static class MyResponseListener implements Response.Listener<String> {
        boolean isEncryption = true;
        Handler handler = new Handler();
        IReqHandler reqHandler;
        IApi requestApiInfo;

        MyResponseListener(IReqHandler handler, IApi requestApiInfo) {
            this.reqHandler = handler;
            this.requestApiInfo = requestApiInfo;
        }

        @Override
        public void onResponse(final String response) {
            // Decryption and parsing run off the delivery thread; every outcome is posted back
            // through the Handler before any callback runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final CommonRequestResult result = handleResponse(response, isEncryption, requestApiInfo);
                    if (result != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                handlerResponse(reqHandler, result);
                            }
                        });
                    }else {
                        // A null result from a bad body, failed decryption or null parse is
                        // reported as error code 1, with the raw body logged.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("volley", "返回解析错误 result ="+response);
                                if (reqHandler != null) {
                                    reqHandler.onRequestError(1,"");
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Code 0 calls onRequestSuccess with the parsed model, -98 runs the Bugly upgrade check and
     * then onRequestError, and any other code goes to onRequestError with the server's code and
     * message. Without a handler only the upgrade check still runs.
     */
    private static void handlerResponse(IReqHandler reqHandler, CommonRequestResult result) {
        if (reqHandler != null ) {
            if (result.getCode() == 0) {
                try {
                    reqHandler.onRequestSuccess(result.getJson());
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception thrown by the success callback itself is turned into
                    // onRequestError with code 0 and the exception's message.
                    reqHandler.onRequestError(result.getCode(), e.getMessage());
                }
                return;
            } else if (result.getCode() == NEED_UPDATE) {
                Beta.checkUpgrade();
                reqHandler.onRequestError(result.getCode(), result.getMsg());
            }else {
                reqHandler.onRequestError(result.getCode(), result.getMsg());
            }
        } else if (result.getCode() == NEED_UPDATE) {
            Beta.checkUpgrade();
        }
    }

    /**
     * Adds userId when logged in, plus client type, version code, IMEI and queryFrom=store,
     * overwriting caller keys with those names, then pretty-prints the whole map as JSON and
     * encrypts it into the single field m. A null map starts empty; if encryption throws, the
     * returned map is empty and the request goes out without m.
     */
    public static Map<String, String> mapToJsonString(Map<String, String> map, String requnestType) {
        if (map == null) {
            map = new HashMap<>();
        }
        if (LoginUtil.INSTANCE.isLogin()) {
            map.put("userId", LoginUtil.INSTANCE.getId());
        }
        map.put("clienttype", "android");
        map.put("clientversion", "" + SystemParameter.getVersionCode());
        map.put("imei", LoginUtil.INSTANCE.getIMEI());
        map.put("queryFrom", "store");
        String json = JSON.toJSONString(map, true);
        DebugLog.eLong("VolleyImpl:" , requnestType + " req:" +json);
        Map<String, String> params = new HashMap<>();
        try {
            params.put(MESSAGE, DesEncrypt.getEncString(json));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Any Volley failure, including timeouts and HTTP errors, shows the no-network toast and
     * reports code 1 with the error text, the same code used for offline and parse failures.
     */
    private static class MyErrorListener implements Response.ErrorListener {
        IReqHandler handler;

        public MyErrorListener setHandler(IReqHandler handler) {
            this.handler = handler;
            return this;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e("VolleyImpl", "onErrorResponse:" + error.toString());
            ToastUtil.toastShow(App.getContext().getString(R.string.no_network));
            if (handler != null) {
                handler.onRequestError(1, "" + error.toString());
            }
        }
    }
}
