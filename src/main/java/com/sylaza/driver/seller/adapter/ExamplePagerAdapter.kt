/*
 * Serves a fixed list of fragments to a pager, one page per fragment, with the page count equal to
 * the list size.
 */
package com.sylaza.driver.seller.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * One page per fragment, in list order.
 */
class ExamplePagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
