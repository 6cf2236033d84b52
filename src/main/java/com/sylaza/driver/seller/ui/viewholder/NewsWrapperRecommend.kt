/*
 * Inflates the vh_news_recommend layout for a post; setData only delegates to the base holder and
 * sets no views itself.
 */
package com.sylaza.driver.seller.ui.viewholder

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.interfaces.BaseViewHolderWrapper

class NewsWrapperRecommend : BaseViewHolderWrapper<PostBean>() {

    override fun getViewHolder(): BaseViewHolder<PostBean> {
        return object : BaseViewHolder<PostBean>(R.layout.vh_news_recommend, inflater, parent, activity) {
            override fun setData(data: PostBean) {
                super.setData(data)

            }
        }
    }
}
