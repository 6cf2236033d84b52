/*
 * Base screen with a title header bar above a content container. onCreate installs the base
 * layout, finds the header and the container, then reads an intent extra that can add a right-hand
 * header action. The setContentView overloads add subclass layouts into that container instead of
 * replacing the base layout, so they only work after super.onCreate. The class keeps a single
 * loading dialog, which is dismissed on pause. Back handling is chained: the video player goes
 * first, then onClickBackKey, then BaseActivity's panel logic, where processClickBack gets a
 * chance for both the hardware and header back buttons.
 */
package com.sylaza.driver.seller.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.mvp.view.ITitleHeaderBar;
import com.sylaza.driver.seller.ui.dialog.CommonLoadingDialog;
import com.sylaza.driver.seller.ui.views.RookieGuideManager;
import com.sylaza.driver.seller.ui.views.header.TitleHeaderBar;
import com.sylaza.driver.seller.webview.CommonWebViewActivity;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

public abstract class TitleBaseActivity extends BaseActivity {

    private ViewGroup mContentViewContainer;

    private CommonLoadingDialog mLoadingDialog;
    public ITitleHeaderBar mTitleHeaderBar;

    protected int layoutId = R.layout.base_title_activity;

    protected boolean enableUMShare = false;

    /**
     * Contexts that are not a TitleBaseActivity are ignored, so callers can pass any Context.
     */
    public static void showLoadingDialog(Context context) {
        if (context != null && context instanceof TitleBaseActivity) {
            showLoadingDialog((TitleBaseActivity) context);
        }
    }

    public static void showLoadingDialog(TitleBaseActivity activity) {
        if (activity != null) {
            activity.showLoadingDialog();
        }
    }

    public void showLoadingDialog() {
        // Dismisses any showing dialog first, so at most one is tracked.
        hideLoadingDialog();
        mLoadingDialog = new CommonLoadingDialog(this);
        mLoadingDialog.show();
    }


    public static void hideLoadingDialog(Context context) {
        if (context != null && context instanceof TitleBaseActivity) {
            hideLoadingDialog((TitleBaseActivity) context);
        }
    }

    public static void hideLoadingDialog(TitleBaseActivity activity) {
        if (activity != null) {
            activity.hideLoadingDialog();
        }
    }

    public void hideLoadingDialog() {
        // A dialog that exists but is not showing stays referenced until the next
        // showLoadingDialog replaces it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    public boolean loadingDialogIsShowing() {
        return mLoadingDialog == null ? false : mLoadingDialog.isShowing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the inherited setContentView directly, because this class's override adds into
        // mContentViewContainer, which is still null here. init must come after this call so the
        // base layout's views exist.
        super.setContentView(layoutId);

        init();
        initIntent();
    }

    protected void initIntent() {
        if (this.getIntent() != null &&
                this.getIntent().getExtras() != null) {
            // getInt returns 0 when the extra is absent.
            int rightType = this.getIntent().getExtras().getInt("right_type");
            if (rightType == RightType.point.index()) {    //积分规则
                TextView textView = mTitleHeaderBar.getRightTextView();
                textView.setText("积分规则");
                textView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The page address is built from App.mobileUrl.
                        CommonWebViewActivity.startThisActivity(App.mobileUrl + "/app/point.html");
                    }
                });
            }
        }
    }

    private void init() {
        mContentViewContainer = findViewById(R.id.xing_content);
        mTitleHeaderBar = (TitleHeaderBar) findViewById(R.id.ly_header_bar_title_wrap);
        if (mTitleHeaderBar != null) {
            // The header back button first tries processClickBack, and if that declines it falls
            // back to panel navigation through returnBack. When default back is disabled, the left
            // container is made INVISIBLE, which keeps its space in the layout.
            if (enableDefaultBack()) {
                mTitleHeaderBar.setBarClickListener(new ITitleHeaderBar.BarClickListener() {
                    @Override
                    public void back() {
                        boolean result = processClickBack();
                        if (!result) {
                            returnBack();
                        }
                    }
                });
            } else {
                mTitleHeaderBar.getLeftViewContainer().setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root element's layout_ attributes, so addView
        // gives the view the container's default layout params.
        View contentView = LayoutInflater
                .from(this)
                .inflate(layoutResID, null);
        mContentViewContainer.addView(contentView);
    }

    @Override
    public void setContentView(View view) {
        mContentViewContainer.addView(view);
    }

    public void setContentView(int layoutResID, ViewGroup.LayoutParams params) {
        View contentView = LayoutInflater
                .from(this)
                .inflate(layoutResID, null);
        mContentViewContainer.addView(contentView, params);
    }

    public void setContentViewAndSystemBarTint(int layoutResID, int primaryColorDark) {
        View contentView = LayoutInflater
                .from(this)
                .inflate(layoutResID, null);
        mContentViewContainer.addView(contentView);
    }


    /**
     * This overload also makes the title visible; the String overload only sets the text.
     */
    public void setHeaderTitle(int resId) {
        mTitleHeaderBar.getTitleTextView().setText(resId);
        mTitleHeaderBar.getTitleTextView().setVisibility(View.VISIBLE);
    }

    public void setHeaderTitle(String title) {
        mTitleHeaderBar.getTitleTextView().setText(title);
    }

    public void setRightText(String text, View.OnClickListener onClickListener) {
        this.setRightText(text, 0, onClickListener);
    }

    public void setRightText(String text) {
        this.setRightText(text, 0, null);
    }

    public void setRightText(String text, int color, View.OnClickListener onClickListener) {
        TextView rightTextView = mTitleHeaderBar.getRightTextView();
        if (rightTextView != null) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(text);
            // Here color is a color resource id, and 0 keeps the current color. Text and image
            // share the right slot: showing the text hides the image, and setRightImage does the
            // reverse.
            if (color > 0) {
                rightTextView.setTextColor(getResources().getColor(color));
            }
            if (onClickListener != null) {
                rightTextView.setOnClickListener(onClickListener);
            }
        }
        mTitleHeaderBar.getRightImageView().setVisibility(View.GONE);
    }

    public void setRightTextWithColor(String text, int color) {
        mTitleHeaderBar.getRightTextView().setVisibility(View.VISIBLE);
        mTitleHeaderBar.getRightTextView().setText(text);
        // Here the argument is a color value, not a resource id.
        mTitleHeaderBar.getRightTextView().setTextColor(color);
        mTitleHeaderBar.getRightImageView().setVisibility(View.GONE);
    }

    protected void setRightImage(int resId) {
        mTitleHeaderBar.getRightImageView().setVisibility(View.VISIBLE);
        mTitleHeaderBar.getRightImageView().setImageResource(resId);
        mTitleHeaderBar.getRightTextView().setVisibility(View.GONE);
    }

    protected boolean enableDefaultBack() {
        return true;
    }

    public boolean onClickBackKey() {
        return false;
    }

    protected boolean processClickBack() {
        return false;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back through the same processClickBack hook the header uses.
        // Returning false makes BaseActivity call returnBack.
        if (processClickBack()) {
            return true;
        }
        return false;
    }

    protected void hideTitleBar() {
        mTitleHeaderBar.setVisibility(View.GONE);
    }

    @Override
    public final void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    public final void setTitle(int titleId) {
        super.setTitle(titleId);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The guide manager is asked to show each time the window gains focus, not only the first
        // time.
        if (hasFocus) {
            RookieGuideManager.getInstance().show(this);
        }
    }

    @Override
    protected void onPause() {
        // Dismissed before super.onPause so the dialog does not stay up while the screen is
        // paused.
        hideLoadingDialog();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results reach the share API only when a subclass sets enableUMShare.
        if (enableUMShare) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back press is consumed when the video player reports it handled it, or when
        // onClickBackKey returns true. Otherwise BaseActivity's panel back logic runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 视频播放回退处理
            if (JCVideoPlayerManager.getFirstFloor() != null && JCVideoPlayer.backPress()) {
                return true;
            }
            if (onClickBackKey()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
