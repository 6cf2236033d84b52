package com.sylaza.adapter

import android.view.LayoutInflater
import android.widget.TextView
import com.sylaza.R

/**
 * A label: the item's text in a TextView (the layout's root, or its text_view).
 */
open class LabelItemViewHolder<T>(inflater: LayoutInflater, layoutId: Int) : ViewHolder<T>(inflater, layoutId) {
    val labelText: TextView = itemView as? TextView ?: itemView.findViewById(R.id.text_view)
    var data: T? = null

    override fun setData(data: T, position: Int) {
        this.data = data
        labelText.text = data?.toString()
    }

    override fun onTagClick(d: T?) {
    }
}
