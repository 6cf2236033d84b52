/*
 * Abstract holder for a data list and for the Activity, parent ViewGroup and LayoutInflater, which
 * are lateinit and must be assigned before subclasses build their BaseViewHolder.
 */
package com.sylaza.interfaces

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sylaza.driver.seller.adapter.BaseViewHolder

abstract class BaseViewHolderWrapper<T:Any> {
    var mData: ArrayList<T>? = null
    abstract fun getViewHolder():BaseViewHolder<T>
    lateinit var activity:Activity
    lateinit var parent:ViewGroup
    lateinit var inflater: LayoutInflater
}
