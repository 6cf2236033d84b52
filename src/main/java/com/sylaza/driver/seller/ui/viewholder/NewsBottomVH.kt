/*
 * Shows a list of strings as labels inside an AutoFitViewGroup. The group receives its adapter
 * once in init. Each label is inflated from item_news_label and shows its string. setData empties
 * the group before passing it the new list.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import com.sylaza.adapter.AutoFitViewGroup
import com.sylaza.adapter.LabelItemViewHolder
import com.sylaza.adapter.LabelListAdapter
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.setText

class NewsBottomVH : BaseViewHolderWrapper<List<String>>() {
    override fun getViewHolder(): BaseViewHolder<List<String>> {
        return object :BaseViewHolder<List<String>>(R.layout.vh_news_bowwom,inflater,parent,activity){
            var autoFit: AutoFitViewGroup

            init {
                autoFit = itemView.findViewById<View>(R.id.auto_fit) as AutoFitViewGroup
                // The adapter uses the activity's LayoutInflater. Each call to getVH makes a new
                // label holder, and taps on a tag are ignored.
                autoFit.setAdapter(object : LabelListAdapter<String, LabelItemViewHolder<String>>(mActivity.layoutInflater) {
                    override fun getVH(mInflater: LayoutInflater): LabelItemViewHolder<String> {
                        return object : LabelItemViewHolder<String>(mInflater, R.layout.item_news_label) {
                            override fun setData(d: String, position: Int) {
                                super.setData(d, position)
                                // The text is taken from the holder's data property, not from the
                                // d parameter.
                                setText(labelText, data)
                            }

                            override fun onTagClick(d: String?) {}
                        }
                    }
                })
            }

            override fun setData(data: List<String>) {
                super.setData(data)
                // The old label views are removed first, so a rebound row starts from an empty
                // group.
                autoFit.removeAllViews()
                autoFit.setData(data)
            }
        }
    }
}
