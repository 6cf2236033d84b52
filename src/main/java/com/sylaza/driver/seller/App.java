/*
 * Application class that keeps a static handle to itself and starts the app's services when the
 * process is created. attachBaseContext installs MultiDex first. onCreate then stores the context
 * in the static field and in LibApp before init runs, so getContext, getStringB and
 * getRequestQueue work only from that point on. init sets the crash handler, configures and starts
 * the upgrade, push, share, cache, feedback, map and customer-service SDKs, and launches
 * AppInitService. Static fields such as hostUrl, panId and ysfOptions serve as process-wide state
 * for other classes.
 */
package com.sylaza.driver.seller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.view.Gravity;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sylaza.LibApp;
import com.sylaza.driver.seller.base.UnCatchExceptionHandler;
import com.sylaza.driver.seller.cache.CacheCenterModule;
import com.sylaza.driver.seller.service.AppInitService;
import com.sylaza.driver.seller.ui.AppResumeManager;
import com.sylaza.driver.seller.ui.activity.set.MySettingActivity;
import com.sylaza.driver.seller.utils.DebugLog;
import com.sylaza.driver.seller.utils.DebugManager;
import com.sylaza.driver.seller.utils.DialogUtil;
import com.sylaza.driver.seller.utils.SystemParameter;
import com.sylaza.util.BaseActivityManager;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ScreenUtil;
import com.sylaza.util.ToastUtil;
import com.mob.MobSDK;
import com.orhanobut.dialogplus.DialogPlus;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

public class App extends MultiDexApplication {
    public static String hostUrl;//app 接口host
    public static String mobileUrl;
    private static Context context;
    private static RequestQueue requestQueue;
    public static YSFOptions ysfOptions;
    public static int panId;
    public static boolean userChanged;
    public static Context getContext() {
        return context;
    }

    final String TAG = "MyApplication";
    /**
     * Resolves a string resource through the static context, so onCreate must already have run.
     */
    public static String getStringB(int id) {
        return  getContext().getResources().getString(id);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init so that init, and the SDKs it calls, can reach the context through
        // getContext.
        context = this;
        LibApp.setContext(context);
        init();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs, so classes outside the main dex can
        // be found.
        MultiDex.install(this);
    }

    private void init() {
        // Installed first so that failures during the rest of start-up reach this handler.
        Thread.setDefaultUncaughtExceptionHandler(new UnCatchExceptionHandler(this));

        //初始化腾讯bugly
        initUpgrate();
        //MOB初始化
        MobSDK.init(
                this,
                getResources().getString(R.string.mob_key),
                getResources().getString(R.string.mob_secret));
        //jpush初始化
        initJPush();
        SystemParameter.initDBG(this);
        ScreenUtil.initScreenParameter();
        CacheCenterModule.init(this);

        new DebugManager();
        DebugLog.initLog();
        // Creates the shared Volley queue now so that later callers reuse the same instance.
        getRequestQueue();
        FeedbackAPI.init(this, getString(R.string.a_li_feedback_app_id), getString(R.string.a_li_feedback_app_key));
        initMap();
        Intent service = new Intent(this, AppInitService.class);
        // From API 26 the service is started with startForegroundService, and the platform then
        // expects that service to call startForeground shortly after; older versions use
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        }else {
            context.startService(service);
        }
        new AppResumeManager(this);
        ysfOptions = options();
        // The options built just above are stored in ysfOptions before being passed here, so other
        // code can change the same object.
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", ysfOptions, new UnicornImageLoader() {
            @Override
            @Nullable
            public Bitmap loadImageSync(String uri, int width, int height) {
                return null;
            }

            @Override
            public void loadImage(String uri, int width, int height, final ImageLoaderListener imageLoaderListener) {
                // Loads the image asynchronously through Glide as a Bitmap. The width and height
                // arguments are not passed on, and the listener is called only from
                // onResourceReady.
                ImageUtils.getGlide()
                        .load(uri)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                imageLoaderListener.onLoadComplete(bitmap);
                            }
                        });
            }
        });

    }

    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        return options;
    }

    /**
     * BD09LL sets the coordinate system the map SDK uses for latitude and longitude values.
     */
    private void initMap() {
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    /**
     * All Beta settings are assigned before Bugly.init at the end of this method. The check period
     * is 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    private void initUpgrate() {
        // 是否开启热更新
        Beta.enableHotfix = false;
        // 自动检查更新开关
        Beta.autoCheckUpgrade = false;
        // 是否显示apk信息
        Beta.canShowApkInfo = false;
        // 设置检查间隔
        Beta.upgradeCheckPeriod = 60 * 60 * 1000;
        // 更新监听回调
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo upgradeInfo, boolean isManual,
                                  boolean isSilence) {
                // Non-null info means a newer version. The dialog appears only if some activity is
                // active; its confirm button starts the download, and both buttons dismiss it.
                // Null info shows a toast only when the active screen is MySettingActivity, so
                // other screens stay silent.
                if (upgradeInfo != null) {
                    if (BaseActivityManager.activeActivity != null) {
                        DialogUtil.showCenterDialog(
                                BaseActivityManager.activeActivity, "版本更新",
                                upgradeInfo.newFeature,
                                "稍后更新", -1, "立即更新",
                                R.color.main_color,
                                Gravity.CENTER, new DialogUtil.DialogOnclick() {
                                    @Override
                                    public void click(DialogPlus dialogPlus, boolean isDone) {
                                        if (isDone) {
                                            Beta.startDownload();
                                            dialogPlus.dismiss();
                                        } else {
                                            dialogPlus.dismiss();
                                        }
                                    }
                                });
                    }
                } else if (BaseActivityManager.activeActivity instanceof
                        MySettingActivity) {
                    ToastUtil.toastShow("已经是最新版本");
                }
            }
        };
        // Every state callback is empty, so download and install outcomes cause no reaction in the
        // app.
        Beta.upgradeStateListener=new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean isManual) {

            }

            @Override
            public void onUpgradeFailed(boolean isManual) {

            }

            @Override
            public void onUpgrading(boolean isManual) {

            }

            @Override
            public void onDownloadCompleted(boolean isManual) {

            }

            @Override
            public void onUpgradeNoVersion(boolean isManual) {

            }
        };

        //设置更新对话框UI
        Beta.upgradeDialogLayoutId = R.layout.update_dialog;
        Beta.smallIconId = R.drawable.jpush_notification_icon;
        // The false argument turns the SDK's debug mode off.
        Bugly.init(this, getString(R.string.bugly_app_id), false);
    }

    private void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public static void doAppRestart() {
        // Ends the whole process with status 0.
        System.exit(0);
    }

    public static RequestQueue getRequestQueue() {
        // Created on the first call with the application context, then reused.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        return requestQueue;
    }
}
