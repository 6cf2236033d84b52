/*
 * Describes an add or edit screen: its detail, edit and add APIs, title and right-hand text,
 * whether main is enabled, its EditProfileP list and minimum image count.
 */
package com.sylaza.driver.seller.mvp.model;

import android.app.Activity;

import com.sylaza.driver.seller.mvp.presenter.EditProfileP;
import com.sylaza.interfaces.IApi;

import java.util.List;

public interface IAddModel {
    public IApi getDetailApiInfo();

    public IApi getEditApi();

    public IApi getAddApiInfo();

    public String getTitle();

    public String getRight();

    public boolean enableMain();

    public List<EditProfileP> getEditProfileP(Activity activity);

    /**
     * 获取限制图片最小个数
     *
     * @return
     */
    public int getMinImageCount();
}
