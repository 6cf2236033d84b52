/*
 * Shows a user's icon and three text fields, using a bean read from the launching intent's extras.
 * The header title is a fixed string.
 */
package com.sylaza.driver.seller.ui.activity.user

import android.os.Bundle
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.UserBean
import com.sylaza.driver.seller.utils.getBean
import com.sylaza.util.loadIcon
import kotlinx.android.synthetic.main.activity_user_detail.*

class UserDetailActivity : TitleBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_detail)
        setHeaderTitle("技师信息")

        // When there are no extras, or the bean is not a UserBean, the views keep whatever the
        // layout defines.
        if (intent.extras != null) {
            val bean = intent.extras.getBean()
            if (bean is UserBean) {
                icon_iv.loadIcon(bean.icon)
                name_tv.setText(bean.nick)
                nick_tv.setText(bean.tag)
                desc_tv.setText(bean.desc)
            }
        }
    }
}
