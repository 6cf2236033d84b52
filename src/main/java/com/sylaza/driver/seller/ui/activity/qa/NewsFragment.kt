/*
 * News tab (isQa false) that inflates fragment_news once and wires its ViewPager and
 * MagicIndicator. It caches the view so later onCreateView calls return it without rebuilding the
 * pages.
 */
package com.sylaza.driver.seller.ui.activity.qa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sylaza.driver.seller.R

import net.lucode.hackware.magicindicator.MagicIndicator

class NewsFragment : BaseNewsQaFragment() {
    override fun isQa(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_news, null)
            // viewPager must be assigned before setViewPager, which binds the indicator to it.
            viewPager = mView!!.findViewById(R.id.view_pager1)
            setViewPager(mView!!.findViewById<MagicIndicator>(R.id.magic_indicator1))
        }
        return mView
    }
}
