/*
 * Row for a PostBean in the vh_qa_title layout that gives its QAInfoP only QA_DATE, QA_READ_NUM
 * and QA_COMMENT_NUM. The presenter is bound to itemView once, when the holder is created, and
 * each setData call forwards the bean after the base class stores it.
 */
package com.sylaza.driver.seller.ui.viewholder

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.driver.seller.mvp.presenter.info.QAAuth
import com.sylaza.driver.seller.mvp.presenter.info.QAInfoP
import com.sylaza.interfaces.BaseViewHolderWrapper

class QATitleVH : BaseViewHolderWrapper<PostBean>() {
    override fun getViewHolder(): BaseViewHolder<PostBean> {
        return object : BaseViewHolder<PostBean>(R.layout.vh_qa_title, inflater, parent, activity) {

            var postInfoP = QAInfoP(arrayOf(QAAuth.QA_DATE, QAAuth.QA_READ_NUM, QAAuth.QA_COMMENT_NUM)).also { it.bindView(itemView) }

            override fun setData(data: PostBean) {
                super.setData(data)
                postInfoP.setData(data)
            }
        }
    }
}
