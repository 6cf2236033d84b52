/*
 * A WebView set up for JavaScript pages that forwards page start, finish, title, URL overrides and
 * new-window requests to one WebViewClientListener. init runs from every constructor and installs
 * both clients. setActivity and setWebViewClientListener can be called later, because the clients
 * read those fields each time an event arrives. New windows are never shown; only their first URL
 * reaches the listener.
 */
package com.sylaza.driver.seller.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylaza.driver.seller.base.TitleBaseActivity;

/**
 * WebView with JavaScript on that reports its page events to one WebViewClientListener and shows
 * the activity's loading dialog while a page starts loading.
 */
public class HaiWebView extends WebView {
    /**
     * Passed to the loading dialog on each page start; it is null until setActivity is called.
     */
    private Activity activity;
    private WebViewClientListener listener;

    public HaiWebView(Context context) {
        super(context);
        init();
    }

    public HaiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HaiWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setWebViewClientListener(WebViewClientListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with automatic window opening, this makes window.open and target=_blank links
        // reach onCreateWindow below.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog is requested on every page start, before the listener runs.
                TitleBaseActivity.showLoadingDialog(activity);
                if (listener != null) listener.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without a listener this returns false, and the WebView loads the URL itself.
                // With a listener that keeps the base method, every URL leaves the WebView.
                return listener != null && listener.shouldOverrideUrlLoading(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (listener != null) listener.onReceivedTitle(view, title);
            }

            /** A new window's first URL goes to the listener; the window itself is dropped. */
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // A throwaway WebView receives the new window. It is never added to the layout and
                // exists only to learn the URL the page opens.
                WebView window = new WebView(view.getContext());
                window.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Stopping at the first page start keeps the hidden window from loading
                        // the page, while its URL goes to the listener.
                        view.stopLoading();
                        if (listener != null) listener.onCreateWindow(url);
                    }
                });
                ((WebViewTransport) resultMsg.obj).setWebView(window);
                // Sending the message hands the window to the WebView, and returning true tells it
                // that a window was provided.
                resultMsg.sendToTarget();
                return true;
            }
        });
    }

    /**
     * Page events of a HaiWebView. Its shouldOverrideUrlLoading opens a URL in the app that handles
     * its scheme (tel:, mailto: ...).
     */
    public static class WebViewClientListener {
        /**
         * Every event except shouldOverrideUrlLoading defaults to doing nothing, so a subclass
         * overrides only what it needs.
         */
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        }

        public void onPageFinished(WebView webView, String url) {
        }

        public void onReceivedTitle(WebView webView, String title) {
        }

        public void onCreateWindow(String url) {
        }

        /**
         * Hands every URL, http included, to an ACTION_VIEW intent. When no app can take it, the
         * exception is printed, and the true result still keeps the WebView from loading that URL.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            try {
                webView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }
}
