/*
 * Builds a row for one MessageBean, showing a title, a subtitle, a full date and time, an icon and
 * a red dot that is visible only while the message is unread. Tapping the row calls
 * startCommonList with a CommonListBean titled with the message title. That bean requests
 * RequestApiInfo.MESSAGE_LIST with the message type and a limit of 20, and it shows the results
 * with the VH_MESSAGE_CHILD_LIST view holder type.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.widget.ImageView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.bean.MessageBean
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.ui.activity.base.startCommonList
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.gone
import com.sylaza.util.loadImage
import com.sylaza.util.putStr
import com.sylaza.util.setText
import com.sylaza.util.toDataString
import com.sylaza.util.visible

class MessageVH : BaseViewHolderWrapper<MessageBean>() {
    override fun getViewHolder(): BaseViewHolder<MessageBean> {
        return object : BaseViewHolder<MessageBean>(R.layout.vh_message, inflater, parent, activity) {
            init {
                itemView.setOnClickListener {
                    if(dataBean != null){
                        // The spread operator passes the single view holder type as a vararg. The
                        // second constructor argument is left null.
                        startCommonList(CommonListBean(dataBean!!.title, null, RequestApiInfo.MESSAGE_LIST, *arrayOf(VHType.VH_MESSAGE_CHILD_LIST)).apply {
                            map = HashMap<String, String>().apply {
                                // The type goes in through putStr, and the value may be null here,
                                // while limit is always the fixed string "20". This map becomes
                                // the list request's parameters.
                                putStr(this,"type",dataBean?.type)
                                put("limit", "20")
                            }
                        })
                    }
                }
            }
            override fun setData(data: MessageBean) {
                super.setData(data)
                setText(itemView.findViewById(R.id.message_title), data.title)
                setText(itemView.findViewById(R.id.message_sub_title), data.subTitle)
                // The date is a non-null number here, so zero or a negative value means no date,
                // and the text is cleared.
                if(data.date>0) setText(itemView.findViewById(R.id.message_date), toDataString(data.date, "yyyy-MM-dd HH:mm:ss"))
                else setText(itemView.findViewById(R.id.message_date), null)

                loadImage(itemView.findViewById(R.id.message_icon), data.icon)
                // Both branches set the dot's visibility, so a reused row shows the dot only for
                // an unread message.
                if(data.read) {
                    itemView.findViewById<ImageView>(R.id.red_point).gone()
                }else{
                    itemView.findViewById<ImageView>(R.id.red_point).visible()
                }

            }
        }
    }
}
