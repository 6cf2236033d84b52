/*
 * Header bar that inflates its left, center and right sections into itself and exposes each piece
 * through ITitleHeaderBar. Screens set title text, images and visibility through the getters
 * instead of finding views themselves. All three constructors run the same init, which fills the
 * fields from layout ids, hides the close button and gives the bottom line a click listener.
 * setBarClickListener then wires the whole left container to the listener's back().
 */
package com.sylaza.driver.seller.ui.views.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.mvp.view.ITitleHeaderBar;

public class TitleHeaderBar extends RelativeLayout implements ITitleHeaderBar {
    /**
     * Public, so callers can reach the root of the inflated layout directly; setBackgroundColor
     * colors this view rather than the bar itself.
     */
    public View mMainContainer; //总体的view

    private ImageView mLeftReturnImageView; //左边返回按钮
    private RelativeLayout mLeftViewContainer; //左边整个容器

    private TextView mCenterTitleTextView; //中间主题文字
    private ImageView mCenterTitleImageView; //中间主题图片
    private RelativeLayout mCenterViewContainer; //中间整个容器

    private TextView mRightTextView; //右边文字
    private ImageView mRightImageView; //右边图片
    private RelativeLayout mRightViewContainer; //右边整个容器
    private RelativeLayout mCloseLayout; //关闭按钮
    private View mBottomView; //底部横线

    //点击回调监听
    BarClickListener mBarClickListener;

    public TitleHeaderBar(Context context) {
        super(context);
        init(context);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化各参数与控件
     *
     * @param context
     */
    private void init(Context context) {
        //装载界面
        LayoutInflater.from(context).inflate(R.layout.base_header_bar_title, this);

        // Inflating with this as root attaches the layout's children to the bar, so these lookups
        // find them. Each id must exist in that layout, or later calls on the field throw.
        mMainContainer = findViewById(R.id.header_bar_main_container);
        mLeftReturnImageView = (ImageView) findViewById(R.id.iv_title_bar_left);
        mCenterTitleTextView = (TextView) findViewById(R.id.tv_title_bar_title);
        mCenterTitleImageView = (ImageView) findViewById(R.id.iv_title_bar_img);
        mRightTextView = (TextView) findViewById(R.id.tv_title_bar_right);
        mRightImageView = (ImageView) findViewById(R.id.iv_title_bar_right);
        mBottomView = findViewById(R.id.bottom_view);
        mLeftViewContainer = (RelativeLayout) findViewById(R.id.header_bar_left_container); //左边整个容器
        mCenterViewContainer = (RelativeLayout) findViewById(R.id.header_bar_center_container); //中间整个容器
        mRightViewContainer = (RelativeLayout) findViewById(R.id.header_bar_right_container); //右边整个容器
        mCloseLayout = (RelativeLayout) findViewById(R.id.close_layout); //关闭按钮

        // INVISIBLE hides the close button but keeps its space in the layout; callers can show it
        // again through getCloseLayout.
        mCloseLayout.setVisibility(INVISIBLE);
        // Even an empty listener marks the line clickable, so taps on it are consumed rather than
        // passed to views behind it.
        mBottomView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public RelativeLayout getLeftViewContainer() {
        return mLeftViewContainer;
    }

    @Override
    public RelativeLayout getCloseLayout() {
        return mCloseLayout;
    }

    @Override
    public void setLeftImageViewResource(int res) {
        mLeftReturnImageView.setImageResource(res);
    }

    @Override
    public RelativeLayout getRightViewContainer() {
        return mRightViewContainer;
    }

    @Override
    public View getBottomView() {
        return mBottomView;
    }

    @Override
    public View getCenterView() {
        return mCenterViewContainer;
    }

    @Override
    public void setBackgroundColor(int color) {
        mMainContainer.setBackgroundColor(color);
    }

    @Override
    public ImageView getTitleImageView() {
        return mCenterTitleImageView;
    }

    @Override
    public void setLeftVisibility(int visibility) {
        // Only this setter guards against a missing view; the getters return the fields as found.
        if(mLeftReturnImageView != null) {
            mLeftReturnImageView.setVisibility(visibility);
        }
    }

    @Override
    public ImageView getRightImageView() {
        return mRightImageView;
    }

    @Override
    public TextView getTitleTextView() {
        return mCenterTitleTextView;
    }

    @Override
    public TextView getRightTextView() {
        return mRightTextView;
    }

    @Override
    public void setBarClickListener(BarClickListener barClickListener) {
        // The field is read at click time, so a later call replaces the listener. Clicks anywhere
        // on the left container, not just the image, call back(), so the listener passed must not
        // be null.
        this.mBarClickListener = barClickListener;

        mLeftViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mBarClickListener.back();
            }
        });
    }
}
