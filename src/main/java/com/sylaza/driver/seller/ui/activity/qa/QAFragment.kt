/*
 * Q&A counterpart of NewsFragment: isQa true selects the Q&A categories, type parameter and list
 * view holder, using fragment_qa with its own pager and indicator ids.
 */
package com.sylaza.driver.seller.ui.activity.qa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sylaza.driver.seller.R

import net.lucode.hackware.magicindicator.MagicIndicator

class QAFragment : BaseNewsQaFragment() {
    override fun isQa(): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is built only once; returning the cached mView keeps the existing pages when
        // the view is requested again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_qa, null)
            viewPager = mView!!.findViewById(R.id.view_pager2)
            setViewPager(mView!!.findViewById<MagicIndicator>(R.id.magic_indicator2))
        }
        return mView
    }

}
