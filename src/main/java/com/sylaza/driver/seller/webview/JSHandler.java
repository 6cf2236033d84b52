/*
 * Exposes one JavaScript-callable postMessage that hands the page's string to WebJSHandler with
 * the flag false.
 */
package com.sylaza.driver.seller.webview;

import android.webkit.JavascriptInterface;

public class JSHandler {
    WebJSHandler handler;

    JSHandler(WebJSHandler handler) {
        this.handler = handler;
    }

    @JavascriptInterface
    public void postMessage( String jsonBody ){
        handler.postMessage(false, jsonBody);
    }
}
