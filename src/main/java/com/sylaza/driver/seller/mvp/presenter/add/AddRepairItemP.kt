/*
 * Backs a form for adding or editing a repair item and sends it as JSON. initData fills the view
 * from a RepairItem bean in the bundle: fault images, products, description and the day and hour
 * picker positions. onResult keeps product_list, the view's productsLayout children and its
 * bindingList in step by index when products are selected or edited. isError checks the form
 * before submission. getMap builds a RepairItem from the view and stores it under "item".
 */
package com.sylaza.driver.seller.mvp.presenter.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.sylaza.bean.ImageInfoBean
import com.sylaza.driver.seller.bean.ImageBean
import com.sylaza.driver.seller.bean.RepairItem
import com.sylaza.driver.seller.bean.RepairProduct
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.mvp.model.add.AddRepairItemM
import com.sylaza.driver.seller.mvp.view.add.AddRepairItemV
import com.sylaza.driver.seller.ui.activity.business.AddBaseActivity
import com.sylaza.driver.seller.utils.getBean
import com.sylaza.util.ImageUtils
import com.sylaza.util.toStringWithOut0
import com.sylaza.util.toast
import com.lzy.imagepicker.bean.ImageItem

class AddRepairItemP(context: AddBaseActivity?)
    : AddPresenter<AddRepairItemV, AddRepairItemM>(context) {

    /**
     * The list stays parallel to mAddView.productsLayout and mAddView.bindingList, because
     * EDIT_PRODUCT results remove or replace the same index in each.
     */
    var product_list: ArrayList<RepairProduct> = arrayListOf()

    override fun getAddModel(activity: Activity?): AddRepairItemM
            = AddRepairItemM(activity)

    override fun getAddView(context: Activity?): AddRepairItemV = AddRepairItemV(context, this)


    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        val serializable = if (bundle != null) bundle.getBean() else null
        if (serializable is RepairItem) {
            val list = ArrayList<ImageItem>()
            serializable.faultImgs?.forEach {
                list.add(getImageItem(it))
            }
            // Existing fault images go both into uploadedImage and into the photo layout.
            uploadedImage = list
            mAddView.photoLayout.addMoreData(list)
            serializable.products?.forEach {
                product_list.add(it)
                // The total is recomputed after each product, so it is correct once the loop ends.
                setTotalPrice()
                mAddView.showProducts(it)
            }
            mAddView.descTV.text = serializable.desc

            // Both values are compared as Double, so differing number types still match; if none
            // matches, the index stays 0.
            var selectedIndexDay = 0
            mAddView.dayInt.forEachIndexed { index, value ->
                if (serializable.day?.toDouble() == value?.toDouble()) {
                    selectedIndexDay = index
                }
            }
            var selectedIndexHour = 0
            mAddView.hoursInt.forEachIndexed { index, value ->
                if (serializable.hour?.toDouble() == value?.toDouble()) {
                    selectedIndexHour = index
                }
            }
            mAddView.setDayHour(selectedIndexDay,selectedIndexHour)

        }
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The branches test resultCode, not requestCode.
        if (resultCode == RequestCodeNew.SELECT_PRODUCT.code) {
            val serializable = if (data != null) data.getBean() else null
            if (serializable is RepairProduct) {
                product_list.add(serializable)
                setTotalPrice()
                mAddView.showProducts(serializable)
            }
        } else if (resultCode == RequestCodeNew.EDIT_PRODUCT.code) {
            // A missing "int" extra gives index 0; null data skips the edit entirely.
            val index = data?.getIntExtra("int", 0)
            if (index != null) {
                val serializable = data?.getBean()
                // No bean means the product was deleted, so all three lists drop that index
                // together to stay aligned.
                if (serializable == null) {
                    product_list.removeAt(index)
                    mAddView.productsLayout.removeViewAt(index)
                    mAddView.bindingList.removeAt(index)
                } else if (serializable is RepairProduct) {
                    product_list[index] = serializable
                    mAddView
                            .bindingList[index]
                            .product = serializable
                }
                // This runs after both removal and replacement.
                setTotalPrice()
            }
        }

        super.onResult(requestCode, resultCode, data)
    }

    override fun isError(): Boolean {
        if (TextUtils.isEmpty(mAddView.descTV.text)) {
            toast("请输入问题描述")
            return true
        }
        // Index 0 in both pickers counts as no work time chosen; this is also the default when
        // initData finds no match.
        if (mAddView.lastSelectedDay == 0 && mAddView.lastSelectedHour == 0) {
            toast("请选择预计工时")
            return true
        }
        if (product_list.size < 1) {
            toast("请选择替换零部件")
            return true
        }
        return super.isError()
    }

    override fun getMap(map: Map<String, String>, imageBeanList: List<ImageBean>?): Map<String, String>? {
        val map = super.getMap(map, imageBeanList)
        val repairItem = RepairItem()

        // An id is set only when the launching intent carries "item_id"; otherwise it stays unset.
        if (this.activity?.intent?.extras?.getString("item_id") != null) {
            repairItem.id = activity.intent.extras?.getString("item_id")
        }

        repairItem.desc = mAddView.descTV.text.toString()
        repairItem.products = product_list
        repairItem.faultImgs = ArrayList()
        imageBeanList?.forEach {
            repairItem.faultImgs?.add(ImageInfoBean().also {
                i ->
                i.imageUrl = ImageUtils.replaceCustomString(it.imageUrl)
                i.height = it.height
                i.width = it.width
            })
        }
        // lastSelectedDay and lastSelectedHour must be valid indexes into dayInt and hoursInt.
        repairItem.day = mAddView.dayInt[mAddView.lastSelectedDay]
        repairItem.hour = mAddView.hoursInt[mAddView.lastSelectedHour]

        // The whole item is serialized with fastjson into the single "item" entry.
        map["item"] = JSON.toJSONString(repairItem)
        return map
    }

    /**
     * This only delegates to the base presenter.
     */
    override fun onAddSuccess(resp: Any?) {
        super.onAddSuccess(resp)
    }

    /**
     * The total is the sum of price × count: 12.5×2 plus 5×1 gives 30.0, shown after "总价：¥" via
     * toStringWithOut0.
     */
    private fun setTotalPrice() {
        var sum = 0.0
        product_list.forEach {
            sum += it.price * it.count
        }
        mAddView.total_price_tv.text = "总价：¥${sum.toStringWithOut0()}"
    }

}
