/*
 * Arranges its children left to right and starts a new row when the next child would cross the
 * right padding edge. fill builds the children from a LabelListAdapter: each setAdapter or setData
 * call removes every view and adds one fresh view per item. Measuring and layout share the static
 * flow routine, which AutoFitRadioGroup also uses. onMeasure runs it to measure the children and
 * size the group, and onLayout runs it again with the final width to place them. The layout-params
 * overrides keep every child on MarginLayoutParams, the type flow casts to.
 */
package com.sylaza.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays its children out left to right and wraps to a new line when a row is full. The children
 * are the views of its LabelListAdapter.
 */
public class AutoFitViewGroup extends ViewGroup {
    private LabelListAdapter adapter;

    public AutoFitViewGroup(Context context) {
        super(context);
    }

    public AutoFitViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(LabelListAdapter adapter) {
        this.adapter = adapter;
        fill(this, adapter);
    }

    /**
     * Replaces the adapter's items and shows them.
     */
    public void setData(List data) {
        // Without an adapter the new data is dropped and the current children stay.
        if (adapter == null) return;
        adapter.setDataList(data);
        fill(this, adapter);
    }

    /**
     * Removing all views first means a null adapter leaves the group empty. Each getView call
     * inflates a new holder, so a refill never reuses old views.
     */
    static void fill(ViewGroup group, LabelListAdapter adapter) {
        group.removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) group.addView(adapter.getView(i));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size = flow(this, widthMeasureSpec, heightMeasureSpec, false);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(this, MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY), 0, true);
    }

    /**
     * Measures (layout false) or places (layout true) the children of group in wrapping rows and
     * returns the group's measured width and height.
     */
    static int[] flow(ViewGroup group, int widthMeasureSpec, int heightMeasureSpec, boolean layout) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // This is the limit for a child's right edge. When the width is unspecified there is no
        // limit, so every child stays on one row.
        int maxRight = mode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - group.getPaddingRight();
        int x = group.getPaddingLeft(), y = group.getPaddingTop(), rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // GONE children take no space and are neither measured nor placed.
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (!layout) {
                // Children are measured only in the measure pass. The layout pass reuses those
                // measured sizes, so it relies on onMeasure having run first.
                child.measure(getChildMeasureSpec(widthMeasureSpec, group.getPaddingLeft() + group.getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(heightMeasureSpec, group.getPaddingTop() + group.getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height));
            }
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row wraps only after its first child, so a child wider than the group still gets a
            // row of its own. Example: with paddingLeft 10, maxRight 290, x 250 and w 60, the sum
            // 310 exceeds 290, so x resets to 10 and y grows by the row height.
            if (x + w > maxRight && x > group.getPaddingLeft()) {
                x = group.getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                int left = x + lp.leftMargin, top = y + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            usedWidth = Math.max(usedWidth, x);
        }
        // An exact width is kept as given. Otherwise resolveSize clamps the widest row plus the
        // right padding. The height is the bottom of the last row plus the bottom padding.
        int width = mode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(usedWidth + group.getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + group.getPaddingBottom(), heightMeasureSpec);
        return new int[]{width, height};
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
