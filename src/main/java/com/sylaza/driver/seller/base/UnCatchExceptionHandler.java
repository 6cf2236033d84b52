/*
 * Process-wide handler for uncaught exceptions. It reports the error, shows a toast that the app
 * will restart, schedules the welcome screen to open one second later and exits the app. It keeps
 * whatever default handler was installed when it was constructed, and falls back to it when
 * handleException declines, which happens only for a null throwable.
 */
package com.sylaza.driver.seller.base;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.ui.activity.WelcomeActivity;
import com.sylaza.util.BaseActivityManager;
import com.tencent.bugly.crashreport.CrashReport;

public class UnCatchExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CatchExcep";
    private App application;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public UnCatchExceptionHandler(App application) {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        this.application = application;
    }

    public void uncaughtException(Thread thread, Throwable ex) {
        ex.printStackTrace();
        CrashReport.postCatchedException(ex);
        if (!handleException(ex) && mDefaultHandler != null) {
            //如果自定义的没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // The 2 s sleep gives the toast thread time to display before exit. The one-shot
            // PendingIntent, set on AlarmManager with RTC, launches WelcomeActivity about 1 s
            // after scheduling, after the current process has gone.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Log.e(TAG, "error : ", e);
            }
            //启动页面
            Intent intent = new Intent(application.getApplicationContext(), WelcomeActivity.class);
            PendingIntent restartIntent = PendingIntent.getActivity(
                    application.getApplicationContext(), 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                    restartIntent); // 1秒钟后重启应用
            //退出程序
            BaseActivityManager.doAppExit();
        }
    }

    /**
     * 自定义异常处理:提示用户程序将重启
     *
     * @return true:处理了该异常信息;否则返回false
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // 使用Toast提示程序即将重启
        new Thread() {
            public void run() {
                Looper.prepare();
                Toast.makeText(application.getApplicationContext(), R.string
                        .sorry_program_will_restart, Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();
        return true;
    }
}
