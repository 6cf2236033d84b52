/*
 * Binds a post row in the news list by handing each post to a NewsInfoP presenter built with every
 * NewsAuth value.
 */
package com.sylaza.driver.seller.ui.viewholder

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.driver.seller.mvp.presenter.info.NewsAuth
import com.sylaza.driver.seller.mvp.presenter.info.NewsInfoP
import com.sylaza.interfaces.BaseViewHolderWrapper

class NewsListVH : BaseViewHolderWrapper<PostBean>() {
    override fun getViewHolder(): BaseViewHolder<PostBean> {
        return object : BaseViewHolder<PostBean>(R.layout.vh_news_list, inflater, parent, activity) {

            /**
             * The presenter is created and bound to itemView once per holder, so each rebind only
             * calls setData.
             */
            var infoP = NewsInfoP(NewsAuth.values()).apply { bindView(itemView) }

            override fun setData(data: PostBean) {
                super.setData(data)
                infoP.setData(data)
            }
        }
    }
}
