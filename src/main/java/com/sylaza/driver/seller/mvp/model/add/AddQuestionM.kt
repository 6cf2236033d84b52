/*
 * Configures the shared AddModel form for asking a question: enableMain is off, zero images are
 * required, and there is no right-hand text. Two fields are bound, a title and a content. The
 * request goes to ADD_QUESTION with type "1", while AddAnswerM posts to the same endpoint with
 * type "2".
 */
package com.sylaza.driver.seller.mvp.model.add

import android.app.Activity
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.ImageBean
import com.sylaza.driver.seller.mvp.presenter.EditProfileP
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.interfaces.IApi

class AddQuestionM(activity: Activity?) : AddModel(activity) {
    override fun enableMain(): Boolean {
        return false
    }

    override fun getMinImageCount(): Int {
        return 0
    }

    override fun getTitle() = "发表提问"

    override fun getRight(): String? {
        return null
    }

    override fun getAddApiInfo(): IApi {
        return RequestApiInfo.ADD_QUESTION
    }

    override fun getEditProfileP(activity: Activity?): MutableList<EditProfileP> {
        val editProfileVS = ArrayList<EditProfileP>()
        // The title is listed before the content, giving the order in which the two fields are
        // handed to the presenter.
        editProfileVS.add(EditProfileP(activity, "title", R.id.title_et, "请输入提问标题"))
        editProfileVS.add(EditProfileP(activity, "content", R.id.content_tv, "请输入提问内容"))
        return editProfileVS
    }

    override fun getMap(imageBeans: List<ImageBean>?): MutableMap<String, String> {
        var map = super.getMap(imageBeans)
        // Added last, so it overrides any type already present in the map returned by AddModel.
        map.put("type", "1")
        return map
    }
}
