package com.sylaza.bean;

import java.io.Serializable;

/**
 * An image as the server describes it: the full and the small url, and its size in px (null when
 * unknown). A Java bean, as fastjson builds it through its no-argument constructor.
 */
public class ImageInfoBean implements Serializable {
    private String imageUrl;
    private String smallImageurl;
    private Double width;
    private Double height;

    public ImageInfoBean() {
    }

    public ImageInfoBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ImageInfoBean(String imageUrl, double width, double height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSmallImageurl() {
        return smallImageurl;
    }

    public void setSmallImageurl(String smallImageurl) {
        this.smallImageurl = smallImageurl;
    }

    public Double getWidth() {
        return width;
    }

    public void setWidth(Double width) {
        this.width = width;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }
}
