/*
 * Shows one text block of an article by copying the bean's text into a single TextView.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.ArticleItemBean
import com.sylaza.interfaces.BaseViewHolderWrapper

class NewsTextVH : BaseViewHolderWrapper<ArticleItemBean>() {

    override fun getViewHolder(): BaseViewHolder<ArticleItemBean> {
        return object : BaseViewHolder<ArticleItemBean>(R.layout.vh_article_text, inflater, parent, activity) {

            var textView: TextView = itemView.findViewById(R.id.text_view)

            override fun setData(data: ArticleItemBean) {
                super.setData(data)
                // This is set on every bind, so a recycled holder never keeps the previous block's
                // text.
                textView.text = data.text
            }
        }
    }
}
