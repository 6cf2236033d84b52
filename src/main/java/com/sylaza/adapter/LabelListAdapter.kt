/*
 * Holds the item list and builds each row on request: getView makes a new holder through getVH,
 * binds the item to it, and wires a click on the holder's view to onTagClick with that item. The
 * auto-fit groups call getCount and getView once per item when they refill.
 */
package com.sylaza.adapter

import android.view.LayoutInflater
import android.view.View

/**
 * Feeds an AutoFitViewGroup or AutoFitRadioGroup: one ViewHolder view per item, in item order.
 */
abstract class LabelListAdapter<T, VH : ViewHolder<T>>(private val inflater: LayoutInflater) {
    private val dataList = ArrayList<T>()

    abstract fun getVH(mInflater: LayoutInflater): VH

    fun addDataList(list: List<T>) {
        dataList.addAll(list)
    }

    fun setDataList(list: List<T>) {
        dataList.clear()
        dataList.addAll(list)
    }

    fun getItem(position: Int): T = dataList[position]

    fun getCount(): Int = dataList.size

    fun getView(position: Int): View {
        val vh = getVH(inflater)
        val item = getItem(position)
        vh.itemView.setOnClickListener { vh.onTagClick(item) }
        vh.setData(item, position)
        return vh.itemView
    }
}
