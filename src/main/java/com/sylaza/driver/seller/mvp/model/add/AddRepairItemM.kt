/*
 * Model for adding repair items. Both edit and add use ADD_REPAIR_ITEM. It supplies no profile
 * entries, no right-side text and no minimum image count, and main is switched off.
 */
package com.sylaza.driver.seller.mvp.model.add

import android.app.Activity

import com.sylaza.driver.seller.bean.ImageBean
import com.sylaza.driver.seller.mvp.presenter.EditProfileP
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.interfaces.IApi

class AddRepairItemM(activity: Activity?) : AddModel(activity) {
    override fun getEditApi(): RequestApiInfo
        = RequestApiInfo.ADD_REPAIR_ITEM

    /**
     * Returns a new empty list, so no EditProfileP entries are supplied.
     */
    override fun getEditProfileP(activity: Activity?): List<EditProfileP> {
        return ArrayList()
    }

    override fun getTitle(): String
        = "修改维修项目"

    override fun getMap(imageBeans: List<ImageBean>?): Map<String, String?> {
        return super.getMap(imageBeans)
    }

    override fun getAddApiInfo(): IApi
        = RequestApiInfo.ADD_REPAIR_ITEM


    override fun getRight(): String?
        = null

    override fun enableMain(): Boolean {
        return false
    }

    /**
     * Zero sets no lower bound on the number of images.
     */
    override fun getMinImageCount(): Int
        = 0
}
