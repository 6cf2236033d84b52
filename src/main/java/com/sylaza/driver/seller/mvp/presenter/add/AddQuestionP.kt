/*
 * Presenter for the question form that pairs AddQuestionM with AddQuestionV and adds one check
 * before submitting: a question category must be chosen.
 */
package com.sylaza.driver.seller.mvp.presenter.add

import android.app.Activity
import com.sylaza.driver.seller.mvp.model.add.AddQuestionM
import com.sylaza.driver.seller.mvp.view.add.AddQuestionV
import com.sylaza.driver.seller.ui.activity.business.AddBaseActivity
import com.sylaza.util.ToastUtil

class AddQuestionP(context: AddBaseActivity?) : AddPresenter<AddQuestionV, AddQuestionM>(context) {
    override fun getAddModel(activity: Activity?): AddQuestionM {
        return AddQuestionM(activity)
    }

    override fun getAddView(context: Activity?): AddQuestionV {
        return AddQuestionV(context, this)
    }

    override fun isError(): Boolean {
        var back = super.isError()
        // A null id and an empty id both count as no selection. Because super.isError runs first
        // and its result is kept, the base errors still block submission when a category is
        // chosen.
        if (mAddView.getSelectedId()?.isEmpty() ?: true) {
            ToastUtil.toastShow("请选择问题类型")
            back = true
        }
        return back
    }
}
