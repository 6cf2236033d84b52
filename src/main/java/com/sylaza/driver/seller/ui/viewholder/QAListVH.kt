/*
 * Row for a PostBean in the Q&A list, filled entirely by a QAInfoP built with every QAAuth value.
 * The presenter is bound to itemView once when the holder is created, and setData hands it each
 * new bean after the base class stores it.
 */
package com.sylaza.driver.seller.ui.viewholder

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.driver.seller.mvp.presenter.info.QAAuth
import com.sylaza.driver.seller.mvp.presenter.info.QAInfoP
import com.sylaza.interfaces.BaseViewHolderWrapper

class QAListVH : BaseViewHolderWrapper<PostBean>() {
    override fun getViewHolder(): BaseViewHolder<PostBean> {
        return object : BaseViewHolder<PostBean>(R.layout.vh_list_qa, inflater, parent, activity) {

            var qaInfoP = QAInfoP(QAAuth.values()).also { it.bindView(itemView) }

            override fun setData(data: PostBean) {
                super.setData(data)
                qaInfoP.setData(data)
            }
        }
    }
}
