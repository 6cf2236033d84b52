package com.sylaza.driver.seller.utils;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.sylaza.driver.seller.App;

import java.io.File;

/**
 * Deletes cached images from disk.
 */
public class ImageCatchUtil {

    /**
     * Deletes everything under filePath (no path: Glide's image cache folder), and the path itself
     * when deleteThisPath is true.
     */
    public void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = TextUtils.isEmpty(filePath) ? Glide.getPhotoCacheDir(App.getContext()) : new File(filePath);
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) file.delete();
    }
}
