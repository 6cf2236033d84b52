/*
 * Downloads a new APK through the system DownloadManager into the app's external Downloads folder,
 * or opens an earlier download instead when one can be opened. download() builds and enqueues the
 * request and keeps the manager and the returned id in fields; cancelDownload() removes that same
 * id. So cancelDownload() needs a prior download() on the same instance that got as far as
 * enqueueing.
 */
package com.sylaza.driver.seller.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.R;

public class CustomDownloadManege{

    /**
     * 存放apk的文件名
     */
    public static String fileName = "hangjiashuo"+ SystemParameter.getVersionCode();

    /**
     * 当前的android下载服务
     */
    private DownloadManager downManager;

    //获取的downloadManager唯一id
    private long id;

    public CustomDownloadManege() {

    }

    public void download(Context context, String downUrl) {
        SharedPreferences sp = context.getSharedPreferences("down_id_xml", Context.MODE_PRIVATE);
        // -1 is the "no earlier download" marker; any other stored id is tried first.
        long downId = sp.getLong("down_id", -1L);
        if (downId != -1L) {
            // 已有下载记录时，先尝试直接打开已下载的apk
            boolean opened = Utils.openDownApk(context, downId);
            // If the earlier APK opened, no new request is made, and downManager and id stay
            // unset.
            if (opened) {
                return;
            }
        }
        DownloadManager.Request request = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            request = new DownloadManager.Request(Uri.parse(downUrl));
        }
        // 下载中及完成后都显示通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        //设置通知的标题和描述
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            request.setTitle(App.getContext().getString(R.string.app_name));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            request.setDescription("正在下载");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // The same fileName is used on every run for a given version, so one build version
            // always targets the same path.
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        }

        // Assigned only here, which is why cancelDownload() depends on download() having reached
        // this point.
        downManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);

        //下载并返回一个唯一标识码id
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            id = downManager.enqueue(request);
        }
    }


    public void cancelDownload(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Removes whichever id the last enqueue on this instance returned.
            downManager.remove(id);
        }
    }
}
