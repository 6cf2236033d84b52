/*
 * Base holder that keeps its bound item and can add a selection radio button to its row. Setting
 * selectParentId inserts the button and wires the click toggle. setData stores the bean and, for
 * IBeanSelect beans, redraws the button through setSelect. Subclasses adjust behavior through
 * allClick, enableChangeRadio and onSelect.
 */
package com.sylaza.driver.seller.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.sylaza.R
import com.sylaza.interfaces.IBeanSelect
import com.sylaza.util.dpToPx

abstract class BaseViewHolder<T>(view: View, var mActivity: Activity) : RecyclerView.ViewHolder(view) {
    var dataBean: T? = null
    // Adds a selection radio button into the LinearLayout with the given id
    open var selectParentId: Int = -1
        set(value) {
            // -1 means no button. The view with this id must be a LinearLayout. With gravity
            // START, the 28dp button goes first with 10dp padding on its right; with any other
            // gravity, it is appended with 10dp padding on its left.
            if (value != -1) {
                val parentView = itemView.findViewById<View>(value) as LinearLayout
                radioButton = ImageView(itemView.context).apply {
                    setImageResource(R.drawable.icon_select)
                    val layoutParams = LinearLayout.LayoutParams(dpToPx(28), ViewGroup.LayoutParams.MATCH_PARENT)
                    if (gravity == Gravity.START) {
                        setPadding(0, 0, dpToPx(10), 0)
                        parentView.addView(this, 0, layoutParams)
                    } else {
                        setPadding(dpToPx(10), 0, 0, 0)
                        parentView.addView(this, layoutParams)
                    }
                }
                (if (allClick()) itemView else radioButton)?.setOnClickListener {
                    dataBean?.let { bean ->
                        if (bean is IBeanSelect) {
                            bean.select = !bean.select
                            if (enableChangeRadio()) {
                                setSelect(bean)
                            }
                            onSelect()
                        }
                    }
                }
            }
        }
    var type = 0
    var gravity = Gravity.START
    var radioButton: ImageView? = null
    open fun allClick() = false
    open fun enableChangeRadio(): Boolean = false
    open fun onCreated() {
    }

    open fun onSelect() {
    }

    fun onBackPressed(): Boolean {
        return false
    }


    open fun setData(t: T) {
        dataBean = t
        if (radioButton != null && t is IBeanSelect) {
            setSelect(t)
        }
    }

    fun setSelect(iBeanSelect: IBeanSelect) {
        if (radioButton != null) {
            if (iBeanSelect.select) {
                radioButton!!.setImageResource(R.drawable.icon_selected)
            } else {
                radioButton!!.setImageResource(R.drawable.icon_select)
            }
        }
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches rows itself.
     */
    constructor(layout: Int, inflater: LayoutInflater, parent: ViewGroup, activity: Activity) : this(inflater.inflate(layout, parent, false), activity)

}
