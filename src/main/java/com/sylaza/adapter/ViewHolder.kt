package com.sylaza.adapter

import android.view.LayoutInflater
import android.view.View

/**
 * The holder of one item of a LabelListAdapter: its view, inflated from layoutId.
 */
abstract class ViewHolder<T>(inflater: LayoutInflater, layoutId: Int) {
    val itemView: View = inflater.inflate(layoutId, null, false)

    open fun setData(data: T, position: Int) {
    }

    /**
     * A click on the item.
     */
    open fun onTagClick(d: T?) {
    }
}
