/*
 * Uploads a user photo by sending its URL as the icon parameter to the user info edit API.
 */
package com.sylaza.driver.seller.mvp.model;

import com.sylaza.driver.seller.mvp.presenter.PhotoP;
import com.sylaza.driver.seller.net.RequestApiInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * User 图片 更新 Model
 */
public class UserPhotoUploadM extends PhotoUploadM {

    @Override
    protected Map<String, String> getMap(PhotoP.PhotoType type, String url) {
        // type is ignored; every photo type maps to the same single icon entry.
        Map<String, String> map = new HashMap<>();
        map.put("icon", url);
        return map;
    }

    @Override
    protected RequestApiInfo getApiInfo(PhotoP.PhotoType type) {
        return RequestApiInfo.USER_INFO_EDIT;
    }
}
