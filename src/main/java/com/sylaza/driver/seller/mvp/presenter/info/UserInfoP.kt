/*
 * Binds a UserBean's fields to profile views: for each UserAuth it is given, getInfoView supplies
 * an InfoBindView tied to one view id, whose setData writes one field of the bean into that view.
 * The parent InfoBindP receives the same authorities array. setData here passes the bean to the
 * parent before keeping it in user, so callers can read the last bean shown. The icon and nick
 * binders also hand their bound view to setOnclick after the parent bind runs.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.UserBean
import com.sylaza.mvp.view.InfoBindView
import com.sylaza.util.ImageUtils
import com.sylaza.util.setText
import com.sylaza.util.subPhone

class UserInfoP(private val authorities: Array<UserAuth>?) : InfoBindP<UserAuth, UserBean>(authorities) {

    private var onClickListener: View.OnClickListener? = null
    /**
     * Set only through setData, and stays null until a bean has been passed in.
     */
    var user: UserBean? = null
        private set

    fun setOnclick(view: View?) {
        // Returns at once for a null view, so the icon and nick binders can pass their bound view
        // without checking it first.
        if (view == null) {
            return
        }
        authorities?.let {
            for (auth in it) {
            }
        }
    }

    override fun setData(bean: UserBean?) {
        super.setData(bean)
        this.user = bean
    }

    override fun getInfoView(authority: UserAuth): InfoBindView<*, *>? {
        return when (authority) {
            UserAuth.USER_ICON -> object : InfoBindView<ImageView, UserBean>(R.id.user_info_icon_iv) {

                override fun bindView(view: View?) {
                    super.bindView(view)
                    setOnclick(this.view)
                }

                override fun setData(imageView: ImageView?, bean: UserBean) {
                    ImageUtils.loadHeadIcon(bean.icon, imageView)
                }
            }
            UserAuth.USER_NICK -> object : InfoBindView<TextView, UserBean>(R.id.user_info_nick_tv) {

                override fun bindView(view: View?) {
                    super.bindView(view)
                    setOnclick(this.view)
                }

                override fun setData(textView: TextView?, bean: UserBean) {
                    setText(textView, bean.nick)
                }
            }
            UserAuth.USER_ACCOUNT -> object : InfoBindView<TextView, UserBean>(R.id.user_info_account_tv) {
                override fun setData(textView: TextView?, bean: UserBean) {
                    // Shows the account through subPhone, while the USER_PHONE binder shows the
                    // same account field unchanged.
                    setText(textView, subPhone(bean.account))
                }
            }

            UserAuth.SEX -> object : InfoBindView<TextView, UserBean>(R.id.user_info_sex_tv) {
                override fun setData(textView: TextView?, bean: UserBean) {
                    // Sex codes "1" and "2" each map to a fixed label; any other value, including
                    // null, clears the text.
                    if ("1" == bean.sex) {
                        setText(textView, "男")
                    } else if ("2" == bean.sex) {
                        setText(textView, "女")
                    } else {
                        setText(textView, "")
                    }
                }
            }
            UserAuth.USER_PHONE -> object : InfoBindView<TextView, UserBean>(R.id.user_info_phone_tv) {

                override fun setData(textView: TextView?, bean: UserBean) {
                    setText(textView, bean.account)
                }
            }
            UserAuth.USER_LABEL -> object : InfoBindView<TextView, UserBean>(R.id.user_info_label_tv) {

                override fun setData(textView: TextView?, bean: UserBean) {
                    setText(textView, bean.label)
                }
            }

            UserAuth.USER_DESC -> object : InfoBindView<TextView, UserBean>(R.id.user_info_desc_tv) {

                override fun setData(textView: TextView?, bean: UserBean) {
                    setText(textView, bean.desc)
                }
            }
            else -> null
        }
    }
}
