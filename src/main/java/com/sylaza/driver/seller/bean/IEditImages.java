/*
 * Contract for an object that exposes one main image and an image list.
 */
package com.sylaza.driver.seller.bean;

import com.sylaza.bean.ImageInfoBean;

import java.util.List;

public interface IEditImages {
    public ImageInfoBean getMainImage();
    public List<ImageInfoBean> getImages();
}
