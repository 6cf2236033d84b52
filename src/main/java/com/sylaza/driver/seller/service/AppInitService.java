/*
 * Runs one-time app setup when the service is created. It puts itself in the foreground, runs the
 * init steps (which turn off the analytics SDK's crash capture), asks to stop, then registers the
 * WeChat and QQ share keys and gives the image picker a Glide loader and the camera option. All of
 * this happens inside onCreate.
 */
package com.sylaza.driver.seller.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.sylaza.driver.seller.R;
import com.sylaza.util.ImagePickerGlideImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

public class AppInitService extends Service {
    @Nullable
    @Override
    public IBinder onBind( Intent intent ) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Notification id 1 with an empty Notification; the service becomes foreground before any
        // setup runs.
        startForeground( 1, new Notification());
        try {
            init();
            // stopSelf only requests the stop; the share and picker setup below still run in this
            // call.
            stopSelf();
            initShare();
            initPhotoPicker();

        } catch( Exception e ) {
            // An exception in any step skips the steps after it and is only printed.
            e.printStackTrace();
        }
    }



    private void initShare() {
        //友盟sdk调试模式
        Config.DEBUG = true;

        PlatformConfig.setWeixin( getResources().getString( R.string.wx_app_id ),
                getResources().getString( R.string.wx_app_key ) );
        //qq
        PlatformConfig.setQQZone( getResources().getString( R.string.qq_app_id ),
                getResources().getString( R.string.qq_app_key ) );

        // The picker is set up here and again in onCreate; both calls set the same loader and
        // camera option.
        initPhotoPicker();
    }


    private void initPhotoPicker() {
        //设置图片加载器
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader( new ImagePickerGlideImageLoader() );
        imagePicker.setShowCamera( true );
    }

    private void init() {
        initALi();
        initFeedBack();
        MobclickAgent.setCatchUncaughtExceptions(false);
    }

    private void initALi() {
    }

    private void initFeedBack() {
    }
}
