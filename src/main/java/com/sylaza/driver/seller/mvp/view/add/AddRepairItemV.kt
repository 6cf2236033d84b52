/*
 * Drives the add-repair form: a button that opens the product panel for a result, a day-and-hour
 * picker that fills the select-time label, and a list of product rows added by showProducts. The
 * picker has two independent columns built from dayInt and hoursInt. An accepted pick is kept in
 * lastSelectedDay and lastSelectedHour, so reopening the picker starts from it. Each product row
 * reopens the same panel with its row position and its product, and every row binding is kept in
 * bindingList.
 */
package com.sylaza.driver.seller.mvp.view.add

import android.app.Activity
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.sylaza.adapter.LabelListAdapter
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.CategoryBean
import com.sylaza.driver.seller.bean.RepairProduct
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.databinding.ItemProductBinding
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.mvp.presenter.add.AddPresenter
import com.sylaza.driver.seller.ui.viewholder.SelectLabelVH
import com.sylaza.driver.seller.utils.SoftInputUtil
import com.sylaza.driver.seller.utils.putBean
import com.sylaza.util.toast

class AddRepairItemV(activity: Activity?, presenter: AddPresenter<*, *>?) : AddView(activity, presenter) {

    lateinit var adapter: LabelListAdapter<CategoryBean, SelectLabelVH>
    /**
     * Picker indexes of the last accepted pick; both start at 0, so the picker first opens on the
     * first entries.
     */
    var lastSelectedDay: Int = 0
    var lastSelectedHour: Int = 0
    var bindingList = ArrayList<ItemProductBinding>()
    var dayInt = arrayListOf<Number>(
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15)
    /**
     * Hour values for the second column; an index is not the number itself, e.g. index 4 holds
     * 1.5.
     */
    var hoursInt = arrayListOf<Number>(
            0, 0.1, 0.5, 1, 1.5, 2, 2.5, 3, 3.5, 4, 4.5, 5, 5.5,
            6, 6.5, 7, 7.5, 8, 8.5, 9)
    var days = ArrayList<String>()
    var hours = ArrayList<String>()
    lateinit var productsLayout: LinearLayout
    lateinit var total_price_tv: TextView
    lateinit var descTV: TextView
    var pvNoLinkOptions: OptionsPickerView<String>? = null

    init {
        activity?.findViewById<View>(R.id.add_repair_product)?.setOnClickListener {

            PanelManager
                    .getInstance()
                    .switchPanelForResult(PanelInfo.ID_ADD_REPAIR_PRODUCT, RequestCodeNew.SELECT_PRODUCT.code)
        }

        productsLayout = activity!!.findViewById<LinearLayout>(R.id.add_repair_product_list_layout)
        total_price_tv = activity.findViewById<TextView>(R.id.total_price_tv)
        descTV = activity.findViewById<EditText>(R.id.desc_tv)


        // Each label is the number's string form plus a unit suffix, so days[3] is "3" followed by
        // the suffix and hours[2] is "0.5" followed by its suffix.
        dayInt.forEach {
            days.add("$it" + "天")
        }

        hoursInt.forEach {
            hours.add("$it" + "小时")
        }

        val listener = object : OnOptionsSelectListener {
            override fun onOptionsSelect(index1: Int, index2: Int, index3: Int, v: View?) {
                // Index 0 in both columns means zero days and zero hours; that pick is refused
                // with a toast and leaves the last pick unchanged.
                if (index1 == 0 && index2 == 0) {
                    toast("请选择正确的时间")
                } else {
                    setDayHour(index1, index2)
                }
            }
        }

        val pickerBuilder = OptionsPickerBuilder(activity, listener)

        pickerBuilder.setOptionsSelectChangeListener { options1, options2, options3 ->

        }

        pvNoLinkOptions = pickerBuilder.build()

        // Days and hours are chosen independently of each other, and the third column is not used.
        pvNoLinkOptions?.setNPicker(days, hours, null)

        activity.findViewById<TextView>(R.id.select_time_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                SoftInputUtil.hideSoftInput(activity)

                pvNoLinkOptions?.setSelectOptions(lastSelectedDay, lastSelectedHour)
                pvNoLinkOptions?.show()
            }
        })
    }

    fun setDayHour(dayIndex: Int, hourIndex: Int) {

        // Rejects indexes outside either list, leaving the last pick and the label as they were.
        if (dayIndex < 0 || hourIndex < 0) return

        if (dayIndex >= days.size || hourIndex >= hours.size) return

        lastSelectedDay = dayIndex
        lastSelectedHour = hourIndex
        // Zero parts are left out: day 2 with hour 0 gives days[2] followed by a space, and day 0
        // with hour 4 gives only hours[4].
        activity!!.findViewById<TextView>(R.id.select_time_tv).text =
                (if (lastSelectedDay > 0) days[lastSelectedDay] + " " else "") +
                        (if (lastSelectedHour > 0) hours[lastSelectedHour] else "")
    }

    override fun getMap(map: MutableMap<String, String>?): MutableMap<String, String> {
        return super.getMap(map)
    }

    fun showProducts(product: RepairProduct) {

        // Inflating with attach set to true appends the row to the end of productsLayout.
        val binding = DataBindingUtil.inflate<ItemProductBinding>(
                LayoutInflater.from(activity),
                R.layout.item_product,
                productsLayout,
                true)
        binding.product = product
        binding.root.setOnClickListener {

            PanelManager
                    .getInstance()
                    .switchPanelForResult(
                            PanelInfo.ID_ADD_REPAIR_PRODUCT,
                            RequestCodeNew.SELECT_PRODUCT.code,
                            Bundle().apply {
                                // The position is read when the row is clicked, so it matches the
                                // row's place in productsLayout at that moment.
                                putInt("int", productsLayout.indexOfChild(binding.root))
                                putBean(binding.product)
                            }
                    )
        }
        bindingList.add(binding)
    }
}
