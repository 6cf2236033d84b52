// Stand-in for Umeng share's ShareAction (share service not available): hands the page or text to Android's own share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMShareListener listener;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /** The share sheet carries text only, so an image is not passed on. */
    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /** An ACTION_SEND chooser with the page's title (subject) and title, description and URL (text), or the text given. */
    public void share() {
        if (listener != null) listener.onStart(platform);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        String subject = web != null ? web.getTitle() : null;
        StringBuilder body = new StringBuilder();
        if (web != null) {
            if (web.getTitle() != null) body.append(web.getTitle()).append('\n');
            if (web.getDescription() != null) body.append(web.getDescription()).append('\n');
            body.append(web.getUrl());
        }
        if (text != null) body.append(body.length() > 0 ? "\n" : "").append(text);
        if (subject != null) send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            activity.startActivity(Intent.createChooser(send, subject != null ? subject : "分享"));
            if (listener != null) listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, e);
        }
    }
}
