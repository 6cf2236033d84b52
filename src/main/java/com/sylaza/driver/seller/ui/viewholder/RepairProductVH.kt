/*
 * Builds a repair product list row, inflated through data binding, that returns the tapped product
 * to the calling screen and then closes the current one. setData stores the item in the base
 * holder and hands it to the layout binding, and the click handler reads that stored item.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.content.Intent
import android.databinding.DataBindingUtil
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.RepairProduct
import com.sylaza.driver.seller.databinding.VhRepairProductBinding
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.utils.putBean
import com.sylaza.interfaces.BaseViewHolderWrapper

class RepairProductVH : BaseViewHolderWrapper<RepairProduct>() {

    override fun getViewHolder(): BaseViewHolder<RepairProduct> {
        val databinding = DataBindingUtil.inflate<VhRepairProductBinding>(inflater, R.layout.vh_repair_product, parent, false)
        return object : BaseViewHolder<RepairProduct>(
                databinding.root,
                activity) {

            init {
                itemView.setOnClickListener {
                    // If setData has not yet stored an item, dataBean is null and the tap does
                    // nothing: no result is set and the screen stays open.
                    dataBean?.let {
                        activity.setResult(RequestCodeNew.SELECT_PRODUCT.code, Intent().putBean(it))
                        activity.finish()
                    }
                }
            }

            override fun setData(data: RepairProduct) {
                super.setData(data)
                databinding.product = data
            }
        }
    }
}
