/*
 * Binds a post row in search results the same way the news list does; only the vh_search_news
 * layout differs.
 */
package com.sylaza.driver.seller.ui.viewholder

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.driver.seller.mvp.presenter.info.NewsAuth
import com.sylaza.driver.seller.mvp.presenter.info.NewsInfoP
import com.sylaza.interfaces.BaseViewHolderWrapper

class NewsSearchVH : BaseViewHolderWrapper<PostBean>() {

    override fun getViewHolder(): BaseViewHolder<PostBean> {
        return object : BaseViewHolder<PostBean>(R.layout.vh_search_news, inflater, parent, activity) {

            /**
             * There is one presenter per holder, bound to itemView at creation and reused on every
             * rebind, with all NewsAuth values enabled.
             */
            var infoP = NewsInfoP(NewsAuth.values()).apply { bindView(itemView) }

            override fun setData(data: PostBean) {
                super.setData(data)
                infoP.setData(data)
            }
        }
    }
}
