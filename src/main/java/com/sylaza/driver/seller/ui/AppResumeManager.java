/*
 * Watches every activity of the application through lifecycle callbacks to tell when the app comes
 * to the foreground or goes to the background. A count of started activities drives both. The
 * first start after launch, or any start after the count reached zero, counts as a return to the
 * front; that refreshes the user's info and asks a BaseActivity for location permission. The
 * launched flag marks the very first start, when the welcome ad date is cleared.
 */
package com.sylaza.driver.seller.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.sylaza.driver.seller.base.BaseActivity;
import com.sylaza.driver.seller.net.SylaZaApi;
import com.sylaza.driver.seller.utils.WelcomeAdUtil;

/**
 * 检测应用块激活的工具
 */
public class AppResumeManager {
    /**
     * Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
     */
    private final int  AD_DISTANCE = 30 * 60 * 1000;
    private String TAG = AppResumeManager.class.getSimpleName();
    private boolean launched = false;

    public AppResumeManager( Application application ) {
        application.registerActivityLifecycleCallbacks( new Application.ActivityLifecycleCallbacks() {
            // Counts started activities not yet stopped; activityTaskCount counts created ones not
            // yet destroyed and is only logged.
            int activityCount = 0;
            int activityTaskCount = 0;
            public boolean inBackground = false;

            @Override
            public void onActivityCreated( Activity activity, Bundle savedInstanceState ) {
                activityTaskCount++;
                Log.v( TAG, "onActivityCreated " + activityTaskCount );
            }

            @Override
            public void onActivityStarted( Activity activity ) {
                activityCount++;
                Log.v( TAG, "activityCount " + activityCount );
                if( inBackground || !launched ) {
                    if( !launched ) {
                        WelcomeAdUtil.clearLastDate();
                        launched = true;
                    }
                    inBackground = false;
                    resumeApp( activity );
                }
            }

            @Override
            public void onActivityResumed( Activity activity ) {

            }

            @Override
            public void onActivityStopped( Activity activity ) {
                activityCount--;
                Log.v( TAG, "activityCount " + activityCount );
                // When one activity opens another, the new one starts before the old one stops, so
                // the count goes 1, 2, 1 and never reaches zero; only leaving the last visible
                // activity marks the app as backgrounded.
                if( !inBackground && activityCount == 0 ) {
                    inBackground = true;
                    backHome();
                }
            }

            @Override
            public void onActivitySaveInstanceState( Activity activity, Bundle outState ) {

            }

            @Override
            public void onActivityDestroyed( Activity activity ) {
                activityTaskCount--;
                Log.v( TAG, "onActivityDestroyed " + activityTaskCount );
            }

            @Override
            public void onActivityPaused( Activity activity ) {

            }
        } );
    }

    /**
     * 应用回到前台
     *
     * @param activity
     */
    private void resumeApp( Activity activity ) {
        Log.v( TAG, "resumeApp" + " activity =" + activity.getLocalClassName() );
        SylaZaApi.INSTANCE.getMyInfo();
        if( activity instanceof BaseActivity ) {
            BaseActivity base = (BaseActivity) activity;
            // Only BaseActivity screens are asked for location permissions; other activities just
            // get the info refresh.
            base.requestLocationPermissions();
        }

    }

    /**
     * 应用进入后台
     */
    private void backHome() {
        Log.v( TAG, "backHome" );
    }
}
