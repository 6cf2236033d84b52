package com.sylaza.util;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.sylaza.LibApp;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Glide loading and image file facts (type, size).
 */
public class ImageUtils {

    public static RequestManager getGlide() {
        return Glide.with(LibApp.getContext());
    }

    public static void loadBitMap(String url, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(url).asBitmap().into(imageView);
    }

    /**
     * Loads an avatar; no cross-fade, so round image views draw it right.
     */
    public static void loadHeadIcon(String url, ImageView imageView) {
        if (imageView == null) return;
        Glide.with(imageView.getContext()).load(url).dontAnimate().into(imageView);
    }

    public static boolean isGIF(String path) {
        return path != null && path.toLowerCase().endsWith("gif");
    }

    /**
     * True when the image, shown at the screen's width, is taller than the screen.
     */
    public static boolean isLongImg(int height, int width) {
        return width > 0 && (long) height * ScreenUtil.getScreenWidth() > (long) width * ScreenUtil.getScreenHeight();
    }

    /**
     * The size of the image file at path (outWidth / outHeight), or null when it can't be read.
     */
    public static BitmapFactory.Options getOption(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0 ? options : null;
    }

    /**
     * Width and height from the header of the GIF file at path; {0, 0} when it can't be read.
     */
    public static int[] getGifFileWidthAndHeight(String path) {
        int[] size = new int[2];
        byte[] header = new byte[10];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(header) == 10 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F') {
                size[0] = (header[6] & 0xff) | (header[7] & 0xff) << 8;
                size[1] = (header[8] & 0xff) | (header[9] & 0xff) << 8;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String replaceCustomString(String str) {
        return str; // no replacement is configured
    }
}
