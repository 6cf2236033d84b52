// Stand-in for MagicIndicator's MagicIndicator (library not served): a frame that holds a CommonNavigator tab strip.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    /** Shows the navigator and builds its titles from its adapter. */
    public void setNavigator(CommonNavigator navigator) {
        this.navigator = navigator;
        removeAllViews();
        if (navigator != null) {
            addView(navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            navigator.onAttachToMagicIndicator();
        }
    }

    /** Called by ViewPagerHelper when the pager shows another page. */
    public void onPageSelected(int position) {
        if (navigator != null) navigator.onPageSelected(position);
    }
}
