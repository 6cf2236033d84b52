package com.sylaza.driver.seller.instance;

/**
 * 表示一个有文本内容的Bean。
 */
public interface ITextToShow {

    /**
     * Implementations supply both the text to show and a separate upload id.
     */
    String getTextToShow();

    String getUploadId();
}
