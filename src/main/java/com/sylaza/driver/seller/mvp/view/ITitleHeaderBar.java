/*
 * Contract for a title bar with left, center, right and bottom areas. It exposes the bar's text,
 * image and container views, visibility setters for the whole bar and the left side, and a back
 * listener.
 */
package com.sylaza.driver.seller.mvp.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public interface ITitleHeaderBar {

    public TextView getTitleTextView();

    public ImageView getTitleImageView();

    public void setVisibility(int visibility);

    public void setLeftVisibility(int visibility);

    public RelativeLayout getLeftViewContainer();

    public RelativeLayout getRightViewContainer();

    public RelativeLayout getCloseLayout();

    public TextView getRightTextView();

    public ImageView getRightImageView();

    public void setLeftImageViewResource(int res);

    public View getCenterView();

    public View getBottomView();

    public void setBarClickListener(BarClickListener barClickListener);

    /**
     * Holds the single back() callback registered through setBarClickListener.
     */
    public interface BarClickListener {

        void back();
    }
}
