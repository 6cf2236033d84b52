/*
 * Shows a web page inside the app's panel system, taking the URL and an optional title from the
 * launching intent's extras. onCreate reads those extras before building the view and builds the
 * HaiWebView before loading, because loadUrl needs both. Pages talk back in two ways: JavaScript
 * calls on the androidMessageHandler object, and navigations to cmd:: or nvc:: URLs, which are
 * routed to a WebJSHandler or to a new web panel. Back presses walk the page's history first and
 * leave the panel only when none remains.
 */
package com.sylaza.driver.seller.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.common.panel.PanelInfo;
import com.sylaza.driver.seller.common.panel.PanelManager;
import com.sylaza.driver.seller.mvp.view.ITitleHeaderBar;
import com.sylaza.driver.seller.utils.DebugLog;

public class CommonWebViewActivity extends TitleBaseActivity {

    public static final String NEW_TAG = "cmd::";
    public static final String NEW_NVC = "nvc::";
    private static final String TAG = CommonWebViewActivity.class.getSimpleName();
    public static final int JSTest = 0x01;
    private HaiWebView mWebView;
    private String mOriginalUrl;
    /**
     * Receives page commands from both the JS bridge and intercepted cmd:: URLs, and also gets
     * permission results.
     */
    WebJSHandler webJSHandler;

    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_activity);
        // 初始化数据
        initWebViewParams();
        // 初始化webview
        initUI();
        loadUrl();
    }

    @SuppressWarnings("ResourceType")
    private void initWebViewParams() {
        // Without extras the URL stays null, so loadUrl does nothing and the link button is never
        // set up.
        if (getIntent() != null && getIntent().getExtras() != null) {

            Bundle bundle = getIntent().getExtras();

            try {
                // 解析bundle
                mOriginalUrl = bundle.getString("webview_load_url");
                String title = bundle.getString("title");
                // An absent or empty title falls back to the app name; onReceivedTitle later
                // replaces it with the page's own title.
                setHeaderTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.e(TAG, "解析bundle数据出错！错误原因是:" + e);
            }

            setLink();
        }
    }

    private void initUI() {
        mWebView = (HaiWebView) findViewById(R.id.wv_common_webview_webview);
        mWebView.setActivity(this);
        webJSHandler = new WebJSHandler(this, mWebView);
        mWebView.addJavascriptInterface(new JSHandler(webJSHandler), "androidMessageHandler");
        mWebView.setWebViewClientListener(new HaiWebView.WebViewClientListener() {

            public void onPageStarted(WebView webview, String url, Bitmap bitmap ) {
            }

            public void onPageFinished(WebView webview, String url ) {
                hideLoadingDialog();

                // The close button shows only when the page has history to go back through;
                // INVISIBLE keeps its space in the bar.
                if (webview.canGoBack()) {
                    mTitleHeaderBar.getCloseLayout().setVisibility(View.VISIBLE);
                } else {
                    mTitleHeaderBar.getCloseLayout().setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webview, String title ) {
                CommonWebViewActivity.this.setHeaderTitle(title);
            }

            @Override
            public void onCreateWindow(String sUrl ) {
                super.onCreateWindow(sUrl);
                if (TextUtils.isEmpty(sUrl)) {
                    return;
                }
                // Pages that ask for a new window are opened in a fresh web panel instead.
                CommonWebViewActivity.startThisActivity(sUrl, null);
            }

            /**
             * js重定向url后都广播至JSHandler中处理
             *
             * @param webView
             * @param url
             * @return
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url ) {
                // 处理当前js调用url的操作
                if (url.startsWith(NEW_TAG)) {
                    // Example: "cmd::share" is posted as "share" with the flag true, whereas pages
                    // that use the JS bridge post with false.
                    webJSHandler.postMessage(true, url.replace(NEW_TAG, ""));
                    return true;
                }
                if (url.startsWith(NEW_NVC)) {
                    CommonWebViewActivity.startThisActivity(url.replace(NEW_NVC, ""), null);
                    return true;
                }
                try {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        // Returning false lets the WebView load http and https pages itself. Other
                        // schemes go to the listener's default handling, and any exception there
                        // marks the URL as handled, so nothing loads.
                        return false;
                    } else {
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                } catch (Exception e) {
                    return true;
                }
            }
        });
        mTitleHeaderBar.getCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v ) {
                // The close button uses the base class's returnBack, while the bar's back arrow
                // and the hardware key use back below.
                returnBack();
            }
        });
        mTitleHeaderBar.setBarClickListener(new ITitleHeaderBar.BarClickListener() {
            @Override
            public void back() {
                CommonWebViewActivity.this.back();
            }
        });
    }

    private void back() {
        if (!mWebView.canGoBack()) {
            // Only when no web history is left does back leave the page, by asking PanelManager to
            // go back a panel.
            PanelManager.Companion.getInstance().back();
        } else {
            mWebView.goBack();
        }
    }


    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            // Back presses are consumed here and never reach super.onKeyDown.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_WEB.ordinal();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so that WebJSHandler sees the results of permission requests.
        webJSHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mWebView is nulled after destroy, so nothing may use it once onDestroy has run.
        mWebView.destroy();
        mWebView = null;
        webJSHandler.destroy();
    }

    public static void startThisActivity( String target, String title ) {
        Bundle bundle = new Bundle();
        // The title extra is left out when empty, which lets initWebViewParams substitute the app
        // name.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("title", title);
        }
        bundle.putString("webview_load_url", target);
        // The activity is not started directly; PanelManager switches to the web panel, passing
        // this bundle.
        PanelManager.Companion.getInstance().switchPanel(PanelInfo.ID_WEB, bundle, null);
    }

    public static void startThisActivity( String target ) {
        startThisActivity(target, null);
    }

    private void setLink() {
        // The right-hand icon appears only when the intent sets is_link; tapping it hands the
        // original URL to whatever app handles ACTION_VIEW.
        if (getIntent().getBooleanExtra("is_link", false)) {
            mTitleHeaderBar.getRightImageView().setVisibility(View.VISIBLE);
            mTitleHeaderBar.getRightImageView().setImageResource(R.drawable.icon_top_android);
            mTitleHeaderBar.getRightImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    Uri uri = Uri.parse(mOriginalUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }
    }

    private void loadUrl() {
        if (TextUtils.isEmpty(mOriginalUrl)) {
            return;
        }
        mWebView.loadUrl(mOriginalUrl);
    }
}
