/*
 * A RadioGroup whose buttons come from a LabelListAdapter and flow into wrapping rows. setAdapter
 * rebuilds the children through AutoFitViewGroup.fill. onMeasure and onLayout both run
 * AutoFitViewGroup.flow: the first pass measures the children and sizes the group, the second
 * places them.
 */
package com.sylaza.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose RadioButtons come from a LabelListAdapter, in adapter order, and wrap into
 * rows like AutoFitViewGroup.
 */
public class AutoFitRadioGroup extends RadioGroup {

    public AutoFitRadioGroup(Context context) {
        super(context);
    }

    public AutoFitRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(LabelListAdapter adapter) {
        AutoFitViewGroup.fill(this, adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // flow casts each child's params to MarginLayoutParams, which holds here because
        // RadioGroup's layout params extend LinearLayout's.
        int[] size = AutoFitViewGroup.flow(this, widthMeasureSpec, heightMeasureSpec, false);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AutoFitViewGroup.flow(this, MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), 0, true);
    }
}
