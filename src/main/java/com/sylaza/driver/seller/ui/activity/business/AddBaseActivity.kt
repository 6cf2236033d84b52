/*
 * Hosts an add-form screen whose layout and presenter are both chosen from the "ADD_TYPE" extra,
 * which currently has only the repair-item case. The launcher function below packs that type and
 * the optional bean, order id and item id into a Bundle and opens this panel for result. onCreate
 * sets the layout, builds the presenter and wires the confirm button, then passes all extras to
 * the presenter. Back presses, key events and activity results are then delegated to the
 * presenter.
 */
package com.sylaza.driver.seller.ui.activity.business

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.mvp.presenter.add.AddPresenter
import com.sylaza.driver.seller.mvp.presenter.add.AddRepairItemP
import com.sylaza.driver.seller.mvp.presenter.add.AddType
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.utils.putBean
import com.sylaza.driver.seller.utils.putID
import java.io.Serializable

class AddBaseActivity : TitleBaseActivity() {

    internal var addPresenter: AddPresenter<*, *>? = null

    override fun processClickBack(): Boolean {
        return addPresenter!!.checkInput()
    }

    override fun getPanelInfo(): PanelInfo {
        return PanelInfo.ID_ADD_BASE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // Without extras there is no add type to read, so the screen closes immediately.
        if (extras == null) {
            finish()
            return
        }

        val addType = extras!!.getSerializable("ADD_TYPE") as AddType

        setContentView(when (addType) {
            AddType.ADD_REPAIR_ITEM -> R.layout.activity_add_repair_item
        })
        addPresenter = when (addType) {
            AddType.ADD_REPAIR_ITEM -> AddRepairItemP(this)
        }

        // 添加右侧确认添加按钮
        if (findViewById<View>(R.id.iv_add_right) != null) {
            findViewById<View>(R.id.iv_add_right).setOnClickListener { addPresenter!!.startUpdate() }
        } else {
            // When the layout has no confirm icon of its own, the title bar's right container
            // starts the same update.
            mTitleHeaderBar.rightViewContainer.setOnClickListener { addPresenter!!.startUpdate() }
        }

        // This must run after the presenter is assigned, because initData dereferences it with !!.
        initData()
    }

    fun initData() {
        addPresenter!!.initData(intent.extras)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        addPresenter!!.onResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // When checkInput returns true, the back key is consumed and the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && addPresenter!!.checkInput()) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}

/**
 * 添加一些基础信息的activity
 */
fun startAddBaseActivity(addType: AddType, serializable: Serializable? = null, orderId: String? = null, itemId: String? = null) {
    val args = Bundle()
    args.putSerializable("ADD_TYPE", addType)
    serializable?.let { args.putBean(it) }
    orderId?.let { args.putID(it) }
    itemId?.let { args.putString("item_id", it) }
    PanelManager.getInstance().switchPanelForResult(PanelInfo.ID_ADD_BASE, 1, args)
}
