/*
 * Shows one store's details: onCreate binds the info presenter, creates a request whose success
 * callback hands the store to loadData, and wires the photo grid and the expert row. loadData
 * keeps the store in the store field, passes it to infoP, and fills the photo grid, name, score,
 * order count, avatar row and project rows. The photo tap and the expert click both read the store
 * field, so they do nothing until loadData has run with a non-null store.
 */
package com.sylaza.driver.seller.ui.activity.user

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.sylaza.bean.ImageListBean
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.bean.StoreBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.mvp.presenter.info.StoreAuth
import com.sylaza.driver.seller.mvp.presenter.info.StoreInfoP
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.resp.StoreResp
import com.sylaza.driver.seller.ui.activity.base.startCommonList
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.driver.seller.ui.views.util.RoundImageView
import com.sylaza.driver.seller.utils.gotoBigImage
import com.sylaza.util.createView
import com.sylaza.util.dpToPx
import com.sylaza.util.loadIcon
// Aliased so the helper is called instead of TextView's own setText (e.g. setText(Int) for resource ids)
import com.sylaza.util.setText as setTextValue
import com.sylaza.ninePhotoLayout.BGASortableNinePhotoLayout
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.activity_store_manage.*

class StoreManageActivity : TitleBaseActivity() {

    override fun getPanelInfo(): PanelInfo
        = PanelInfo.ID_STORE_MANAGE

    var store: StoreBean? = null
    // Receives every StoreAuth value through the spread operator.
    val infoP = StoreInfoP(*StoreAuth.values())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_manage)
        setHeaderTitle(R.string.store_manage)

        // Bound before the request is created, so the presenter is already bound when onSuccess
        // reaches infoP.setData through loadData.
        infoP.bindView(this)

        // The object is created but no reference to it is kept. A null response or a null store is
        // passed on and dropped by loadData.
        object : CommonRequest<StoreResp>(this, RequestApiInfo.MY_STORE) {
            override fun onSuccess(result: StoreResp?) {
                loadData(result?.store)
            }
        }

        snpl_moment_add_photos.init(this)
        snpl_moment_add_photos.visibility = View.VISIBLE
        snpl_moment_add_photos.setDelegate(object : BGASortableNinePhotoLayout.Delegate {
            override fun onClickNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: ImageItem?, models: ArrayList<ImageItem>?) {
                // The tap position is used as an index into store.imgs. This works because
                // loadData fills the grid from that same list, in the same order.
                if (store != null && store!!.imgs != null) {
                    gotoBigImage(ImageListBean(store!!.imgs!!, position))
                }
            }

            override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<ImageItem>?) {

            }

            override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: ImageItem?, models: ArrayList<ImageItem>?) {

            }

        })

        add_expert_layout.setOnClickListener {
            // Does nothing when no store has loaded yet or when the store has no users.
            store?.let { store ->
                store.users?.let { users ->
                    val commonListBean = CommonListBean("技师代表",
                            null, null,
                            VHType.VH_USER
                    )
                    // The list screen gets the store's users directly through existDataList.
                    commonListBean.existDataList = users
                    startCommonList(commonListBean)
                }
            }
        }
    }

    fun loadData(store: StoreBean?) {
        // A null store returns before anything changes, so the field and the views keep whatever
        // an earlier call set.
        store ?: return

        this.store = store

        infoP.setData(store)

        // Each store image becomes an ImageItem whose path is its URL. Width and height are
        // converted with toInt() only when present; otherwise the ImageItem keeps its defaults.
        val list = ArrayList<ImageItem>()
        store.imgs?.forEach {
            val imageItem = ImageItem()
            it.width?.let {
                imageItem.width = it.toInt()
            }

            it.height?.let {
                imageItem.height = it.toInt()
            }
            imageItem.path = it.imageUrl

            list.add(imageItem)
        }

        // The grid order matches store.imgs, which keeps tap positions valid as indexes in the
        // click handler.
        snpl_moment_add_photos.addMoreData(list)

        store_name_tv_top.setTextValue(store.name)
        store_star_bar.progress = store.score.toInt()

        order_num_tv.setTextValue(store.orderNum)

        // Adds one round avatar per user to the views already in users_layout. The explicit 30dp
        // width and height replace the WRAP_CONTENT values the params were built with, and the
        // 10dp right margin spaces the avatars.
        store.users?.forEach {
            val riv = RoundImageView(this)
            riv.loadIcon(it.icon)
            val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            lp.rightMargin = 10.dpToPx()
            lp.width = 30.dpToPx()
            lp.height = 30.dpToPx()
            users_layout.addView(riv, lp)
        }

        store.descripts?.forEach {
            // Inflates one project row per description entry. The !! throws if inflation returns
            // null. The setText calls here are TextView's own, not the aliased helper.
            createView<RelativeLayout>(R.layout.item_store_project)!!.apply {
                findViewById<TextView>(R.id.project_title).setText(it.title)
                findViewById<TextView>(R.id.project_desc).setText(it.desc)
                projects_layout.addView(this)
            }
        }
    }
}
