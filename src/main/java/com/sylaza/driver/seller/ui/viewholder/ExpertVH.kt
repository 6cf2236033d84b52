/*
 * Builds a vh_expert row for a UserBean. Its icon, nick, description and label views are handled
 * by a UserInfoP presenter that is bound once and given each user on bind.
 */
package com.sylaza.driver.seller.ui.viewholder

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.UserBean
import com.sylaza.driver.seller.mvp.presenter.info.UserAuth
import com.sylaza.driver.seller.mvp.presenter.info.UserInfoP
import com.sylaza.interfaces.BaseViewHolderWrapper

class ExpertVH : BaseViewHolderWrapper<UserBean>() {

    override fun getViewHolder(): BaseViewHolder<UserBean> {

        return object : BaseViewHolder<UserBean>(R.layout.vh_expert, inflater, parent, activity) {

            /**
             * The UserAuth array lists the user fields this row shows.
             */
            var infoP = UserInfoP(arrayOf(
                    UserAuth.USER_ICON,
                    UserAuth.USER_NICK,
                    UserAuth.USER_DESC,
                    UserAuth.USER_LABEL
            ))

            init {
                // Binds the presenter to this row's views before the first setData.
                infoP.bindView(itemView)
            }

            override fun setData(user: UserBean) {
                super.setData(user)
                infoP.setData(user)
            }
        }
    }

}
