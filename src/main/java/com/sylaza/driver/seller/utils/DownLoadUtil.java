/*
 * Enqueues a URL with the system DownloadManager, with no visible notification, and returns the
 * download id that enqueue gives back. The path argument is only logged and set as the request's
 * description, and no destination is set on the request.
 */
package com.sylaza.driver.seller.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class DownLoadUtil {
    public static long downloadByUrl(Context context, String url, String path) {
        Log.d("DownLoadUtil", "url = " + url + " path = " + path);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(url));
        downloadRequest.setDescription(path);
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        return downloadManager.enqueue(downloadRequest);
    }
}
