package com.sylaza.driver.seller.ui.activity.set

import android.content.Intent
import android.os.Bundle
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.TabFragmentBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.field.ResultCode
import com.sylaza.driver.seller.ui.activity.base.BaseTabFragment

class BaseTabActivity : TitleBaseActivity() {

    lateinit var baseTabFragment: BaseTabFragment
    var tabFragmentBean:TabFragmentBean?=null

    override fun getPanelInfo(): PanelInfo {
        return PanelInfo.ID_BASE_TAB
    }

    /**
     * Reads the TabFragmentBean stored under "bean" by startBaseTabActivity; a missing extras
     * bundle or an extra of another type leaves tabFragmentBean null.
     */
    override fun initIntent() {
        super.initIntent()
        if(intent.extras!=null){
            (intent.extras.getSerializable("bean") as? TabFragmentBean)?.let {
                tabFragmentBean = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a bean no fragment is attached and the lateinit baseTabFragment stays unset, so
        // reading it would throw.
        if(tabFragmentBean!=null){
            // The header title is set only when the bean carries one.
            if(tabFragmentBean?.title != null){
                setHeaderTitle(tabFragmentBean?.title)
            }
            baseTabFragment = BaseTabFragment.newInstance(tabFragmentBean!!)
            setFragment(R.id.xing_content, baseTabFragment)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == RequestCodeNew.EXCHANGE.code){
            if(resultCode == ResultCode.REFRESH.code){

            }
        }
    }
}
