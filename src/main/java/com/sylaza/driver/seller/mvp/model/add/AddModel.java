/*
 * Abstract base for a form model that serves both adding and editing. The constructor wraps the
 * subclass's field presenters from getEditProfileP in an EditProfilesP and takes the add API from
 * getAddApiInfo. It uses the edit API only when the launching intent's extras hold IS_EDIT set to
 * true. getMap later merges the field values, the id and the image JSON into one request map.
 * getEditProfileP and getEditApi run inside this constructor, so an override must not depend on a
 * subclass's own field initializers, which have not run yet.
 */
package com.sylaza.driver.seller.mvp.model.add;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sylaza.driver.seller.bean.ImageBean;
import com.sylaza.driver.seller.mvp.model.IAddModel;
import com.sylaza.driver.seller.mvp.presenter.EditProfileP;
import com.sylaza.driver.seller.mvp.presenter.EditProfilesP;
import com.sylaza.driver.seller.net.RequestApiInfo;
import com.sylaza.interfaces.IApi;
import com.sylaza.util.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AddModel implements IAddModel {

    protected Activity activity;
    private EditProfilesP editProfilesP;
    private IApi apiInfo;
    private RequestApiInfo editApiInfo;//编辑状态下用到的
    String id;

    public EditProfilesP getEditProfilesP() {
        return editProfilesP;
    }

    public IApi getApiInfo() {
        return apiInfo;
    }

    public RequestApiInfo getEditApiInfo() {
        return editApiInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AddModel(Activity activity) {
        this.activity = activity;
        editProfilesP = new EditProfilesP(getEditProfileP(activity));
        apiInfo = getAddApiInfo();
        if (activity.getIntent().getExtras() != null) {
            // editApiInfo stays null when the intent has no extras or IS_EDIT is false, and the
            // caller can test that null to tell add mode from edit mode.
            editApiInfo = activity.getIntent().getExtras().getBoolean("IS_EDIT") ? getEditApi() : null;
        }
    }

    @Override
    public RequestApiInfo getEditApi() {
        return null;
    }

    @Override
    public RequestApiInfo getDetailApiInfo() {
        return null;
    }

    // 子类实现
    @Override
    public List<EditProfileP> getEditProfileP(Activity activity) {
        return null;
    }

    public  Map<String,String> getMap(List<ImageBean> imageBeans){
        // EditProfilesP returns null for a null or empty field list, so a fresh map is made here.
        Map<String, String> requestMap = editProfilesP.getRequestMap();
        if (requestMap == null) {
            requestMap = new HashMap<>();
        }
        if (!TextUtils.isEmpty(id)) {
            requestMap.put("id", id);
        }

        if(imageBeans!=null&&imageBeans.size()>0) {
            // With enableMain(), the first image goes under "pre" and is removed from the caller's
            // own list, and the rest go under "imgs". Example: three images give pre = image 0 and
            // imgs = a JSON array of images 1 and 2. With a single image, imgs becomes an empty
            // array.
            if(enableMain()){
                ImageBean imageBean = imageBeans.get(0);
                requestMap.put("pre", ImageUtils.replaceCustomString(JSON.toJSONString(imageBean)));
                imageBeans.remove(0);
            }
            requestMap.put("imgs", ImageUtils.replaceCustomString(JSON.toJSONString(imageBeans)));
        }


        return requestMap;
    }


}
