/*
 * AddView subclass that only declares a label adapter and never assigns it, so reading adapter
 * here throws UninitializedPropertyAccessException.
 */
package com.sylaza.driver.seller.mvp.view.add

import android.app.Activity
import com.sylaza.adapter.LabelListAdapter
import com.sylaza.driver.seller.bean.CategoryBean
import com.sylaza.driver.seller.mvp.presenter.add.AddPresenter
import com.sylaza.driver.seller.ui.viewholder.SelectLabelVH

class AddAnswerV(activity: Activity?, presenter: AddPresenter<*, *>?) : AddView(activity, presenter) {
    lateinit var adapter: LabelListAdapter<CategoryBean, SelectLabelVH>
}
