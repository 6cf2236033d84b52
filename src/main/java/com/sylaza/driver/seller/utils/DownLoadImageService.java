/*
 * A Runnable that fetches an image URL through Glide's download cache and copies the file into the
 * shared Pictures collection, then shows a success or failure toast. From Android Q on, it inserts
 * a MediaStore row and writes through that row's stream. Before Q, it writes a file into the
 * public Pictures folder and has the media scanner index it. Every failure ends in the failure
 * toast rather than an exception.
 */
package com.sylaza.driver.seller.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.sylaza.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads one image (run it off the main thread) and saves it into the pictures folder, then
 * tells the user.
 */
public class DownLoadImageService implements Runnable {
    private final Context context;
    private final String url;

    public DownLoadImageService(Context context, String url) {
        // Keeps only the application context, so a slow download does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    @Override
    public void run() {
        boolean saved = false;
        try {
            // Blocks until Glide has the original-size file on disk, which is why run() belongs on
            // a background thread.
            File file = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            String name = "IMG_" + System.currentTimeMillis() + ".jpg";
            OutputStream out;
            File target = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A failed insert leaves out null, which skips the copy and ends in the failure
                // message.
                out = uri == null ? null : resolver.openOutputStream(uri);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The result is ignored. If the folder still does not exist, the FileOutputStream
                // below throws and the catch reports failure.
                dir.mkdirs();
                target = new File(dir, name);
                out = new FileOutputStream(target);
            }
            if (out != null) {
                InputStream in = new FileInputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                in.close();
                out.close();
                // target is set only before Q; on Q and later, the MediaStore insert has already
                // registered the image.
                if (target != null) MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, null);
                saved = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String msg = saved ? "图片已保存到相册" : "图片保存失败";
        // run() is on a worker thread, so the toast is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastShow(msg);
            }
        });
    }
}
