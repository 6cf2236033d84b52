package com.sylaza.driver.seller.interfaces;

/**
 * Supplies the image, title, text and target for sharing one item.
 */
public interface IShare {
    /**
     * 分享图片的URL
     * @return
     */
    public String getShareImageUrl();

    /**
     * 分享标题
     * @return
     */
    public String getShareTitle();

    /**
     * 分享内容
     * @return
     */
    public String getShareContent();

    /**
     * share目标(口令/url)
     * @return
     */
    public String getShareTarget();
}
