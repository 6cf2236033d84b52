/*
 * Search-result row for a PostBean, bound like the Q&A list row but giving QAInfoP only QA_TITLE
 * and QA_DATE. The presenter is attached to itemView once, when the holder is created, and setData
 * passes each bean on to it after the base class stores it.
 */
package com.sylaza.driver.seller.ui.viewholder

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.driver.seller.mvp.presenter.info.QAAuth
import com.sylaza.driver.seller.mvp.presenter.info.QAInfoP
import com.sylaza.interfaces.BaseViewHolderWrapper

class QASearchVH : BaseViewHolderWrapper<PostBean>() {
    override fun getViewHolder(): BaseViewHolder<PostBean> {
        return object : BaseViewHolder<PostBean>(R.layout.vh_search_qa, inflater, parent, activity) {

            var qaInfoP = QAInfoP(arrayOf(QAAuth.QA_TITLE, QAAuth.QA_DATE)).also { it.bindView(itemView) }

            override fun setData(data: PostBean) {
                super.setData(data)
                qaInfoP.setData(data)
            }
        }
    }
}
