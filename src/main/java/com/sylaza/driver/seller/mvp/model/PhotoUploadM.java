/*
 * Base for photo uploads: subclasses choose the request API and parameters for a PhotoType, and
 * startUpdate sends them through VolleyImpl to the given handler.
 */
package com.sylaza.driver.seller.mvp.model;

import com.sylaza.driver.seller.mvp.presenter.PhotoP;
import com.sylaza.driver.seller.net.RequestApiInfo;
import com.sylaza.driver.seller.net.VolleyImpl;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;

import java.util.Map;

public abstract class PhotoUploadM {
    PhotoP.PhotoType type;

    public PhotoP.PhotoType getType() {
        return type;
    }

    public void setType(PhotoP.PhotoType type) {
        this.type = type;
    }

    /**
     * type must be set with setType first, since both subclass hooks receive it. The host part of
     * url is rewritten before the parameters are built; a null url throws.
     */
    public void startUpdate(String url, IReqHandler handler) {
        url = url.replace("media-bucket.example", "www.GrYnGgHIA5ojdIAK");
        VolleyImpl.startVolley(getApiInfo(type), getMap(type, url), handler);
    }

    /**
     * Defaults to false; subclasses may override.
     */
    public boolean enableAutoUpdate() {
        return false;
    }

    protected abstract Map<String, String> getMap(PhotoP.PhotoType type, String url);

    protected abstract RequestApiInfo getApiInfo(PhotoP.PhotoType type);

}
