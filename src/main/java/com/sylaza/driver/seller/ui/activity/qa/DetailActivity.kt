/*
 * Base for detail screens that load one item by id from the DETAIL endpoint. initIntent reads the
 * "id" extra, and getParameterMap sends it as the only request parameter, returning null when no
 * id arrived. onCreate also shows a share icon in the title bar.
 */
package com.sylaza.driver.seller.ui.activity.qa

import android.os.Bundle
import android.view.View

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.BaseRecyclerViewActivity
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.interfaces.IApi

import java.util.HashMap

abstract class DetailActivity : BaseRecyclerViewActivity(){
    open var id:String? = null
    override fun initIntent() {
        super.initIntent()
        // Without extras, id stays null, which makes getParameterMap return null.
        if (intent.extras != null) {
            id = intent.extras.getString("id")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mTitleHeaderBar.rightImageView.run {
            setImageResource(R.drawable.icon_top_share)
            visibility = View.VISIBLE
            setOnClickListener { }
        }
    }

    override fun getRequestApiInfo(): IApi? {
        return RequestApiInfo.DETAIL
    }

    override  fun getParameterMap(): HashMap<String, String>? {
        if (id == null)
            return null
        return hashMapOf("id" to id!!)
    }


}
