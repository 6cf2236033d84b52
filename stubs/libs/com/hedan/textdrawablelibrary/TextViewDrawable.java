// Stand-in for hedan TextDrawable's TextViewDrawable (library not served): a TextView whose compound drawables the app sets.
package com.hedan.textdrawablelibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewDrawable extends TextView {
    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
