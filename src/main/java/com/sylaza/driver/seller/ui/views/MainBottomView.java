/*
 * A tab view built in code: a vertical LinearLayout with a 24 dp icon above an 11 sp label.
 * setSelected picks the icon and label colour from the resource ids given at construction. Only
 * the tab created with index 0 starts selected.
 */
package com.sylaza.driver.seller.ui.views;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom tab indicator: icon over label. The tab widget selects it; the selected tab shows its
 * selected icon and colour.
 */
public class MainBottomView extends LinearLayout {
    /**
     * Public and set once from the constructor, so the code that owns the tabs can reach this
     * tab's page.
     */
    public Fragment fragment;
    private final ImageView iconIV;
    private final TextView nameTV;
    /**
     * The colour values are colour resource ids, resolved on every selection change.
     */
    private final int normalIconRes, selectedIconRes, selectedColorRes, normalColorRes;

    public MainBottomView(Activity activity, int nameResId, int index, int normalIconRes, int selectedIconRes,
                          int selectedColorRes, int normalColorRes, Fragment fragment) {
        super(activity);
        this.fragment = fragment;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        this.selectedColorRes = selectedColorRes;
        this.normalColorRes = normalColorRes;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(5);
        setPadding(0, padding, 0, padding);
        iconIV = new ImageView(activity);
        addView(iconIV, new LayoutParams(dp(24), dp(24)));
        nameTV = new TextView(activity);
        nameTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        nameTV.setText(nameResId);
        addView(nameTV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The index is used only to decide this initial state.
        setSelected(index == 0);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A call that arrives before iconIV exists only updates the selected state.
        if (iconIV == null) return;
        iconIV.setImageResource(selected ? selectedIconRes : normalIconRes);
        nameTV.setTextColor(ContextCompat.getColor(getContext(), selected ? selectedColorRes : normalColorRes));
    }

    private int dp(int dp) {
        // For example, 24 dp is 72 px at density 3; the result is truncated to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
