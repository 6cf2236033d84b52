/*
 * Shows one RepairItem through data binding, with its products and fault images, plus edit and
 * delete actions. The binding is inflated in getViewHolder and captured by the holder, so each
 * setData writes the item into it and rebuilds both child containers. Edit opens the add screen in
 * ADD_REPAIR_ITEM mode. Delete asks for confirmation, then sends ORDER_DELETE_REPAIR_ITEMS with
 * the order id and item id, and its callback asks the activity to refresh.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sylaza.adapter.AutoFitViewGroup
import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.base.BaseRecyclerViewActivity
import com.sylaza.driver.seller.bean.RepairItem
import com.sylaza.driver.seller.databinding.ItemProductBinding
import com.sylaza.driver.seller.databinding.VhRepairItemBinding
import com.sylaza.driver.seller.mvp.presenter.add.AddType
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.ui.activity.business.startAddBaseActivity
import com.sylaza.driver.seller.ui.activity.order.RepairProjectListActivity
import com.sylaza.driver.seller.utils.CommonRequest
import com.sylaza.driver.seller.utils.DialogUtil
import com.sylaza.driver.seller.utils.loadAutoFitImage
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.dpToPx
import com.sylaza.util.gone
import com.orhanobut.dialogplus.DialogPlus

class RepairItemVH : BaseViewHolderWrapper<RepairItem>() {
    override fun getViewHolder(): BaseViewHolder<RepairItem> {
        // Inflated with attachToRoot false because the holder wraps binding.root and the list
        // attaches it; the same binding is reused for every bind of this holder.
        val binding: VhRepairItemBinding = DataBindingUtil.inflate(inflater, R.layout.vh_repair_item, parent, false)
        return object : BaseViewHolder<RepairItem>(binding.root, activity) {
            init {
                itemView.findViewById<TextView>(R.id.edit_tv).setOnClickListener {
                    // Edit works only inside RepairProjectListActivity, whose idStr is passed
                    // along with the bound item and its id; in any other activity the tap does
                    // nothing.
                    if (activity is RepairProjectListActivity) {
                        startAddBaseActivity(AddType.ADD_REPAIR_ITEM, dataBean, (activity as RepairProjectListActivity).idStr, dataBean?.id)
                    }
                }
                itemView.findViewById<TextView>(R.id.delete_tv).setOnClickListener {
                    DialogUtil.showOKDialog(activity, "提示", "确认删除该维修项目", object : DialogUtil.DialogOnclick {
                        override fun click(dialog: DialogPlus?, sure: Boolean) {
                            if (sure) {

                                // The order id is taken from RepairProjectListActivity's idStr and
                                // the item id from the bound item. The trailing lambda is the
                                // request callback.
                                CommonRequest<CommonResp>().request(RequestApiInfo.ORDER_DELETE_REPAIR_ITEMS, hashMapOf("orderId" to (activity as RepairProjectListActivity).idStr, "itemId" to dataBean?.id!!)) {
                                    // The callback calls setRefreshing(true, true) only when the
                                    // host activity is a BaseRecyclerViewActivity.
                                    if (activity is BaseRecyclerViewActivity) {
                                        (activity as BaseRecyclerViewActivity).setRefreshing(true, true)
                                    }
                                }
                            }
                            // Dismissal runs for both answers, so cancelling also closes the
                            // dialog.
                            dialog?.dismiss()
                        }
                    })
                }
            }

            override fun setData(data: RepairItem) {
                super.setData(data)
                binding.item = data
                // Holders are reused, so product views from the previous bind are removed first; a
                // null products list leaves the container empty.
                itemView.findViewById<LinearLayout>(R.id.repair_product_list_layout).removeAllViews()
                data.products?.forEach {
                    // attachToRoot true adds each product row straight into the container, in list
                    // order. In each row the line and arrow are hidden and left_layout gets 5dp
                    // top and bottom margins before the product is bound.
                    DataBindingUtil.inflate<ItemProductBinding>(LayoutInflater.from(activity), R.layout.item_product, itemView.findViewById(R.id.repair_product_list_layout), true).apply {
                        root.findViewById<View>(R.id.line).gone()
                        root.findViewById<ImageView>(R.id.arrow_iv).gone()
                        val layoutParams = root.findViewById<LinearLayout>(R.id.left_layout).layoutParams as LinearLayout.LayoutParams
                        layoutParams.topMargin = 5.dpToPx()
                        layoutParams.bottomMargin = 5.dpToPx()
                        product = it
                    }
                }
                // The image group is cleared in the same way before loadAutoFitImage fills it from
                // faultImgs, so images from an earlier item do not pile up.
                itemView.findViewById<AutoFitViewGroup>(R.id.auto_fit).removeAllViews()
                loadAutoFitImage(itemView.findViewById<AutoFitViewGroup>(R.id.auto_fit), data.faultImgs)
            }

        }
    }

}
