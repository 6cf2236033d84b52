/*
 * Drives a RecyclerView from one mixed item list, choosing each row's holder by a type number.
 * getItemViewType reads the number from items that implement IViewHolderType. onCreateViewHolder
 * looks it up in the subclass's enabled BaseVHType list and builds the holder through a
 * BaseViewHolderWrapper created by reflection. onBindViewHolder hands the item, or a
 * ViewHolderBean's data, to setData.
 */
package com.sylaza.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.sylaza.base.recyclerview.DefaultViewHolder
import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.ViewHolderBean
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.interfaces.BaseViewHolderWrapper

import java.util.ArrayList

/**
 * The list mutators below never call a notify method, so callers must tell the RecyclerView about
 * changes themselves.
 */
abstract class BaseListAdapter(protected var mActivity: Activity) : RecyclerView.Adapter<BaseViewHolder<Any>>() {
    protected var mInflater: LayoutInflater = mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    protected var mData:ArrayList<Any> = arrayListOf()
    protected abstract fun getEnabledVHTypes(): ArrayList<BaseVHType>

    // Instantiates the wrapper class registered for the view type and builds its view holder
    fun getItemViewHolderByType(viewType: Int, inflater: LayoutInflater, parent: ViewGroup, activity: Activity): BaseViewHolder<*>? {
        var viewHolder: BaseViewHolder<Any>? = null
        // Every entry is checked, so when two entries share a type number, a later match
        // overwrites the holder built by an earlier one.
        getEnabledVHTypes().forEach {
            if (it.getVHType() == viewType) {
                try {
                    // The class is loaded by name and needs a public no-argument constructor. The
                    // wrapper receives the same mData list object, so it sees later adds and
                    // clears.
                    viewHolder = (Class.forName(it.getVHClass().name).newInstance() as BaseViewHolderWrapper<Any>).run {
                        this.activity = activity
                        this.inflater = inflater
                        this.parent = parent
                        this.mData = this@BaseListAdapter.mData
                        this.getViewHolder()
                    }
                    viewHolder?.apply {
                        // Gravity is assigned first because the selectParentId setter reads it to
                        // decide on which side the radio button goes.
                        if (it.selectParentId != -1) {
                            gravity = it.gravity
                            selectParentId = it.selectParentId
                        }
                        onCreated()
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
            }
        }
        // With no matching entry, or none that built, the row falls back to DefaultViewHolder.
        return viewHolder ?: DefaultViewHolder(inflater, parent, activity)
    }

    fun getDataList(): MutableList<Any> = mData

    override fun getItemCount() = mData.size

    fun clearDataList() {
        mData.clear()
    }

    /**
     * A null item is ignored. A given index inserts before that position and must lie within
     * 0..size, or ArrayList throws.
     */
    fun addData(item: Any?, index: Int? = null) {
        if (item == null) return
        if (index != null) {
            mData.add(index, item)
        } else {
            mData.add(item)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun addDataList(newDataList: List<*>?, index: Int? = null) {
        if (newDataList == null) return
        if (index != null) {
            mData.addAll(index, newDataList as List<Any>)
        } else {
            mData.addAll(newDataList as List<Any>)
        }
    }

    /**
     * Positions at or past the item count give null; for example, position 5 in a 5-item list.
     */
    fun getItem(position: Int): Any? {
        return if (position < itemCount) {
            mData[position]
        } else {
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        val itemViewHolderByType = getItemViewHolderByType(if (viewType <= 0) 0 else viewType, mInflater, parent, mActivity)
        return (itemViewHolderByType ?: DefaultViewHolder(mInflater, parent, mActivity)) as BaseViewHolder<Any>
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        // A ViewHolderBean is unwrapped to its data. When there is no data, setData is skipped and
        // the holder keeps its old bean.
        var data = if (getItem(position) is ViewHolderBean) {
            (getItem(position) as ViewHolderBean).data
        } else {
            getItem(position)
        }
        if (data != null) {
            holder.setData(data)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Items that do not implement IViewHolderType, or that report no type, get 0, so they use
        // the entry registered for 0 or else DefaultViewHolder.
        return ((getItem(position) as? IViewHolderType)?.getViewHolderType()?.getVHType() ?: 0)
    }

    fun destroy() {
    }
}
