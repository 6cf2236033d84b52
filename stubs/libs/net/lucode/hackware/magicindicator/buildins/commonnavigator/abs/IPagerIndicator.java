// Stand-in for MagicIndicator's IPagerIndicator (library not served): the mark drawn under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** The title view of the page now selected (laid out in the same parent as the indicator). */
    void onPageSelected(View selectedTitle);
}
