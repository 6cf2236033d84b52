/*
 * Configures the shared AddModel form for replying: enableMain is off, zero images are required,
 * there is no right-hand text, and one content field is bound to content_tv. It submits to the
 * same ADD_QUESTION endpoint as AddQuestionM, and only the type value added in getMap tells the
 * two requests apart.
 */
package com.sylaza.driver.seller.mvp.model.add

import android.app.Activity
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.ImageBean
import com.sylaza.driver.seller.mvp.presenter.EditProfileP
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.interfaces.IApi

class AddAnswerM(activity: Activity?) : AddModel(activity) {
    override fun enableMain(): Boolean {
        return false
    }

    override fun getMinImageCount(): Int {
        return 0
    }

    override fun getTitle() = "回复问题"

    override fun getRight(): String? {
        return null
    }

    override fun getAddApiInfo(): IApi {
        return RequestApiInfo.ADD_QUESTION
    }

    override fun getEditProfileP(activity: Activity?): MutableList<EditProfileP> {
        val editProfileVS = ArrayList<EditProfileP>()
        editProfileVS.add(EditProfileP(activity, "content", R.id.content_tv, "请输入提问内容"))
        return editProfileVS
    }

    override fun getMap(imageBeans: List<ImageBean>?): MutableMap<String, String> {
        var map = super.getMap(imageBeans)
        // Set after the base map is built, so "2" replaces any type key that AddModel already put
        // there.
        map.put("type", "2")
        return map
    }
}
