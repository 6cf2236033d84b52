/*
 * Default base for list item beans: the id, like and date getters return null, zero or false, both
 * setters do nothing, and enableAddShowFooter returns true. Subclasses override only the parts
 * they actually hold.
 */
package com.sylaza.driver.seller.bean;

import com.sylaza.base.recyclerview.IRVCountIn;
import com.sylaza.driver.seller.interfaces.ILoadMoreBean;

import java.io.Serializable;

public class CommonBaseBean implements IRVCountIn, Serializable, ILoadMoreBean {
    public String getCId() {
        return null;
    }

    public int getCLikeCount() {
        return 0;
    }

    public boolean isCLiked() {
        return false;
    }

    public String getCLikeId() {
        return null;
    }

    public void setCLiked(String likeId) {

    }

    public void setCLikedCount(int count) {

    }

    @Override
    public String getCDate() {
        return null;
    }

    @Override
    public boolean enableAddShowFooter() {
        return true;
    }
}
