/*
 * The settings screen, with rows for an update check, contacting support, feedback, the about
 * page, clearing the image cache and logging out. onClick sends each row to its own flow. The
 * cache row clears Glide's disk cache and the app's image folder on a worker thread, then uses the
 * main-thread handler to redraw the size label and show a toast. onResume runs every time the
 * screen shows: it hides the logout row when nobody is logged in and recomputes the cache size, so
 * both stay current after returning from other screens.
 */
package com.sylaza.driver.seller.ui.activity.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.common.panel.PanelInfo;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;
import com.sylaza.driver.seller.net.resp.RedPointResp;
import com.sylaza.driver.seller.utils.DialogUtil;
import com.sylaza.driver.seller.utils.ImageCatchUtil;
import com.sylaza.driver.seller.utils.LoginUtil;
import com.sylaza.driver.seller.webview.CommonWebViewActivity;
import com.sylaza.driver.seller.utils.SystemParameter;
import com.sylaza.util.ToastUtil;
import com.sylaza.util.UtilKt;
import com.orhanobut.dialogplus.DialogPlus;

import java.io.File;
import java.util.Locale;

/**
 * desc：设置
 */
public class MySettingActivity extends TitleBaseActivity implements View.OnClickListener {

    /**
     * Kept as a field because setLoginStatu shows or hides it whenever the login state may have
     * changed.
     */
    private RelativeLayout seting_out_login_layout ;
    /**
     * Filled in by cleanChecaShow, both on resume and after a cache clear.
     */
    private TextView seting_clean_size;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seting_layout);
        initUi();
    }

    private void initUi(){
        setHeaderTitle("设置");
        initListUi();
    }

    private void initListUi(){
        this.findViewById(R.id.feed_back_tv).setOnClickListener(this);
        seting_out_login_layout = (RelativeLayout)findViewById(R.id.seting_out_login_layout);
        seting_out_login_layout.setOnClickListener(this);
        seting_clean_size = (TextView)findViewById(R.id.seting_clean_size);
        findViewById(R.id.seting_clean_layout).setOnClickListener(this);
        findViewById(R.id.seting_about_layout).setOnClickListener(this);
        findViewById(R.id.check_update).setOnClickListener(this);
        findViewById(R.id.contact).setOnClickListener(this);
    }
    @Override
    public PanelInfo getPanelInfo() {
        return PanelInfo.ID_SETTING;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // Asks the server for fresh red-point data and shows an update dialog only when the
            // store version code is higher than the installed one. Example: a store code of 42
            // against an installed code of 40 shows the dialog, while 40 against 40 shows nothing.
            case R.id.check_update:
                final LoginUtil loginUtil = LoginUtil.INSTANCE;
                loginUtil.refreshRedPoint(new IReqHandler<RedPointResp>() {
                    @Override
                    public void onRequestSuccess(final RedPointResp data) {
                        // The response is stored on LoginUtil before the version check, so it is
                        // saved whether or not a newer version exists.
                        loginUtil.setRedPointResp(data);
                        if(data.getAndroidShuziVersionStore()> SystemParameter.getVersionCode()){
                            DialogUtil.showCenterDialog(MySettingActivity.this, "更新提示",
                                    "当前最新版本" + data.getAndroidVersionStore() + "\n"
                                            + data.getAndroidUpdateDescStore(), "取消", -1, "立即更新", -1, Gravity.CENTER, new DialogUtil.DialogOnclick() {

                                        @Override
                                        public void click(DialogPlus dialog, boolean isOK) {
                                            // The dialog always closes; the browser opens only
                                            // when isOK is true.
                                            dialog.dismiss();
                                            if (isOK)
                                                UtilKt.openBrowser(data.getAndroidDownloadUrlStore(), MySettingActivity.this);
                                        }
                                    });
                        }
                    }

                    // A failed request shows nothing, so the tap has no visible effect.
                    @Override
                    public void onRequestError(int errorCode, String errorMsg) {

                    }
                },null);

                break;
            case R.id.contact:
                com.sylaza.driver.seller.utils.UtilKt.contactHelper(this);
                break;
            case R.id.feed_back_tv:
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.seting_about_layout:
                // The installed version name and code are sent as the v1 and v2 query parameters
                // of the about page.
                CommonWebViewActivity.startThisActivity(App.mobileUrl + "/app/about.html?v1=" + SystemParameter.getVersionName() + "&v2=" + SystemParameter.getVersionCode(), "关于");
                break;
            case R.id.seting_clean_layout:
                new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Glide's clearDiskCache does blocking file work and must not run on the
                        // main thread, so the clearing moves to a new thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(App.getContext()).clearDiskCache();
                                ImageCatchUtil imageCatchUtil = new ImageCatchUtil();
                                imageCatchUtil.deleteFolderFile(null,true);
                                // The worker thread cannot touch views, so it signals the handler,
                                // which runs on the main thread.
                                handler.sendEmptyMessage(0);
                            }
                        }).start();
                    }
                }).setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setMessage("是否清除缓存").create().show();
                break;
            // Logout runs in order: clear the session, close the dialog, hide the logout row, then
            // let LoginUtil decide whether to go to login.
            case R.id.seting_out_login_layout:
                new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginUtil.INSTANCE.loginOut(MySettingActivity.this);
                        dialog.dismiss();
                        setLoginStatu();
                        LoginUtil.INSTANCE.isGotoLogin();
                    }
                }).setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setMessage("您确定要退出登录吗？").create().show();
                break;
        }
    }
    /**
     * A Handler built with no Looper argument binds to the thread that creates it, and field setup
     * here runs on the main thread, so handleMessage may update views. Any message it gets
     * refreshes the size and shows the toast, whatever its code.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            cleanChecaShow();
            ToastUtil.toastShow("清理完成");
        }
    };

    /**
     * Shows the total length of the files in Glide's image cache folder in megabytes. Example:
     * 3145728 bytes show "3.00M", and an empty folder shows "0.00M".
     */
    private void cleanChecaShow() {
        double cacheSize = 0;
        File[] files = Glide.getPhotoCacheDir(this).listFiles();
        if (files != null) for (File file : files) cacheSize += file.length();
        // The zero case is written out directly, so an empty or missing folder shows "0.00M"
        // without calling the formatter.
        if (cacheSize <= 0) {
            seting_clean_size.setText("0.00M");
        } else {
            seting_clean_size.setText(String.format(Locale.ROOT, "%.2fM", cacheSize / 1024 / 1024));
        }
    }

    @Override
    protected boolean enableBusProvider() {
        return false;
    }

    @Override
    protected void onResume() {
        // Recomputed on each resume, so changes made while another screen was on top show up here.
        super.onResume();
        setLoginStatu();
        cleanChecaShow();
    }

    private void setLoginStatu(){
        if(LoginUtil.INSTANCE.isLogin()){
            seting_out_login_layout.setVisibility(View.VISIBLE);
        }else{
            seting_out_login_layout.setVisibility(View.GONE);
        }
    }
}
