/*
 * Callbacks for one file upload through the Alibaba Cloud OSS SDK, reporting an int progress
 * value, the finished URL, or the client and service exceptions.
 */
package com.sylaza.driver.seller.net;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface SingleFileUploadCallback {
    void onUploadComplete(String url);
    void onUploadFailed( ClientException clientExcepion, ServiceException serviceException);
    void onUploading(int loading);
}
