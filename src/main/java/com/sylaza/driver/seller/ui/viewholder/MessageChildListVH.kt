/*
 * Builds a row for one MessageChildBean, showing an optional image, a title, an optional subtitle
 * and a short date. Tapping the row hands the bean's action to WebJSHandler.openVC. The four view
 * references are looked up once in init and reused by setData on every bind. The click listener
 * reads whichever bean is bound at the moment of the tap. Each optional part is hidden when empty
 * and made visible otherwise, so a reused row takes its visibility from the current bean only.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.MessageChildBean
import com.sylaza.driver.seller.webview.WebJSHandler
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.ui.view.RatioLayout
import com.sylaza.util.gone
import com.sylaza.util.loadImage
import com.sylaza.util.toDataString
import com.sylaza.util.visible

class MessageChildListVH : BaseViewHolderWrapper<MessageChildBean>() {
    override fun getViewHolder(): BaseViewHolder<MessageChildBean> =
        object : BaseViewHolder<MessageChildBean>(R.layout.vh_message_child_list, inflater, parent, activity) {
            // These fields are set in init, so setData does not search the view tree for them on
            // each bind.
            var messageIcon: ImageView
            var title: TextView
            var subTitle: TextView
            var date: TextView

            init {
                messageIcon = itemView.findViewById<View>(R.id.message_icon) as ImageView
                title = itemView.findViewById<View>(R.id.message_title) as TextView
                subTitle = itemView.findViewById<View>(R.id.message_sub_title) as TextView
                date = itemView.findViewById<View>(R.id.date) as TextView
                itemView.setOnClickListener {
                    val bean = dataBean
                    // dataBean is forced non-null here, so the listener expects a bean to be bound
                    // before the row can be tapped. A null action makes the tap do nothing.
                    if (bean!!.action != null) {
                        WebJSHandler.openVC(null, bean.action!!)
                    }
                }
            }

            override fun setData(data: MessageChildBean) {
                super.setData(data)
                // TextUtils.isEmpty is true for both null and "". In that case the whole
                // message_icon_layout is hidden rather than only the ImageView, so the image takes
                // no space in the row.
                if (TextUtils.isEmpty(data.img)) {
                    itemView.findViewById<RatioLayout>(R.id.message_icon_layout).gone()
                } else {
                    itemView.findViewById<RatioLayout>(R.id.message_icon_layout).visible()
                    loadImage(messageIcon, data.img)
                }
                title.text = data.title
                // This branch finds the same view that the subTitle field holds. Both branches set
                // visibility, because a reused row may have hidden the subtitle for an earlier
                // bean.
                if (TextUtils.isEmpty(data.subTitle)) {
                    itemView.findViewById<TextView>(R.id.message_sub_title).gone()
                } else {
                    itemView.findViewById<TextView>(R.id.message_sub_title).visible()
                    itemView.findViewById<TextView>(R.id.message_sub_title).text = data.subTitle
                }
                // A null date clears the date text.
                if (data.date != null) {
                    date.text = toDataString(data.date!!, "MM-dd HH:mm")
                } else {
                    date.text = null
                }
            }

        }
}
