package com.sylaza.driver.seller.dormant

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.sylaza.driver.seller.R

/** A plain activity of the tests that hosts one fragment, as an app screen would. */
class FragmentHost : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}
