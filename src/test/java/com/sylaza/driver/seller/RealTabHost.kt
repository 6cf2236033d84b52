package com.sylaza.driver.seller

import android.widget.TabHost
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * Robolectric's own TabHost shadow fakes the tabs (it adds the indicators to the host itself and
 * never shows one tab's content); these empty shadows let Android's real TabHost run instead.
 */
@Implements(TabHost::class)
class RealTabHost : ShadowViewGroup()

@Implements(TabHost.TabSpec::class)
class RealTabSpec
