/*
 * Shows a user row with icon and nick, and on tap switches the panel manager to the user detail
 * panel, passing the bound UserBean inside a Bundle.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.os.Bundle
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.UserBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.ui.views.util.RoundImageView
import com.sylaza.driver.seller.utils.putBean
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.loadIcon

class UserVH : BaseViewHolderWrapper<UserBean>() {

    override fun getViewHolder(): BaseViewHolder<UserBean> =
            object : BaseViewHolder<UserBean>(R.layout.vh_user, inflater, parent, activity) {

                init {
                    // dataBean is read when the row is tapped, not when the listener is set, so
                    // the Bundle carries the bean from the latest setData call.
                    itemView.setOnClickListener { PanelManager.getInstance().switchPanel(PanelInfo.ID_USER_DETAIL, Bundle().apply { putBean(dataBean) }) }
                }

                override fun setData(data: UserBean) {
                    super.setData(data)
                    loadIcon(itemView.findViewById<RoundImageView>(R.id.icon_iv), data.icon)
                    itemView.findViewById<TextView>(R.id.name_tv).text = data.nick
                }
            }
}
