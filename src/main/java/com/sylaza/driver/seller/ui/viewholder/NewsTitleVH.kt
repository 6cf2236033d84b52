/*
 * Binds an article's header from a post through NewsInfoP, like the news list rows but with a
 * restricted set of NewsAuth entries.
 */
package com.sylaza.driver.seller.ui.viewholder

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.driver.seller.mvp.presenter.info.NewsAuth
import com.sylaza.driver.seller.mvp.presenter.info.NewsInfoP
import com.sylaza.interfaces.BaseViewHolderWrapper

class NewsTitleVH : BaseViewHolderWrapper<PostBean>() {

    override fun getViewHolder(): BaseViewHolder<PostBean> {
        return object : BaseViewHolder<PostBean>(R.layout.vh_article_title, inflater, parent, activity) {

            /**
             * Only these four entries are passed, unlike the list holders, which pass all NewsAuth
             * values; the presenter is bound to itemView once.
             */
            var infoP = NewsInfoP(arrayOf(NewsAuth.NewsAuth_TITLE,
                    NewsAuth.NewsAuth_DATE,
                    NewsAuth.NewsAuth_READ_NUM,
                    NewsAuth.NewsAuth_COLLECTION)).apply { bindView(itemView) }

            override fun setData(data: PostBean) {
                super.setData(data)

                infoP.setData(data)

            }
        }
    }
}
