/*
 * Serializable holder for one ad: its click link, image link, an int type, a download id, a show
 * flag, a date and a path. Every method is a plain getter or setter with no checks, so a fresh
 * instance holds nulls, zeros and false until it is filled.
 */
package com.sylaza.driver.seller.bean;

import java.io.Serializable;

public class AdBean implements Serializable {
    private String clickurl; //广告连接
    private String imgurl;  //广告图片
    private int type;
    private long downloadId;
    private boolean needShow;


    /**
     * Package-private, unlike the fields above, so other classes in this package can read and
     * write date and path directly as well as through the accessors.
     */
    long date;
    String path;

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }

    public boolean isNeedShow() {
        return needShow;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getClickurl() {
        return clickurl;
    }

    public void setClickurl(String clickurl) {
        this.clickurl = clickurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
