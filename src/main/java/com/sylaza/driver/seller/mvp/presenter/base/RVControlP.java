/*
 * Controls a refreshable RecyclerView screen for a RVControlV view and an IRefreshLoadMoreM model.
 * create() gives the view two listeners: a child-detach listener that stops video in rows leaving
 * the window, and a footer click listener that refreshes. It then decides whether to start the
 * first load from the autoRefresh and visibility flags. onRefresh asks the view to start a request
 * and tags it with this presenter, so destroy() can cancel it through the app request queue. The
 * back key is offered to each attached BaseViewHolder in turn, and setUserVisibleHint may run
 * before or after create().
 */
package com.sylaza.driver.seller.mvp.presenter.base;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.StringRequest;
import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.adapter.BaseViewHolder;
import com.sylaza.driver.seller.mvp.model.IRefreshLoadMoreM;
import com.sylaza.driver.seller.mvp.view.base.RVControlV;
import com.sylaza.util.NetWorkUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

public class RVControlP {


    //is this the first loading
    private boolean isFirst = true;

    //should auto Refresh on createView
    private boolean autoRefresh = true;

    //loading status
    private boolean isAutoLoading = false;

    /**
     * Kept so that create() can act on a visibility hint that arrived earlier.
     */
    private boolean mIsVisibleToUser = false;

    private IRefreshLoadMoreM iRefreshLoadMoreM;
    public RVControlV mView;

    public RVControlP(IRefreshLoadMoreM iRefreshLoadMoreM, RVControlV rvControlV) {
        this.mView = rvControlV;
        this.iRefreshLoadMoreM = iRefreshLoadMoreM;
        // The model's setting replaces the default of true; setAutoRefresh or a visibility hint
        // with no network can still change it.
        autoRefresh = iRefreshLoadMoreM.enableAutoRefresh();
    }

    public void create() {
        mView.init(
                new RecyclerView.OnChildAttachStateChangeListener() {

                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                        // Only a ViewGroup can hold the player, so other detached views are
                        // skipped.
                        if (view instanceof ViewGroup)
                            stopPlaying((ViewGroup) view);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A true return means the model consumed the click and no refresh starts.
                        if (mView.mIRefreshLoadMoreM.onFooterClick(v))
                            return;

                        // Refreshes only while the view still has an activity; mustLogin is passed
                        // as null.
                        if (mView.getActivity() != null) {
                            onRefresh(null);
                        }
                    }
                });

        if (autoRefresh){
            // Example: with autoRefresh and isFirst both true, the load starts here; if a
            // visibility hint already ran firstLoading, isFirst is false and this is skipped.
            if (isFirst)
                firstLoading();
            else if(mIsVisibleToUser){
                onVisibleToUser(true);
            }
        }

        // After firstLoading the empty footer is removed; when no load started, e.g. autoRefresh
        // false, it is added.
        if (isAutoLoading)
            mView.removeEmptyFooterView();
        else
            mView.addEmptyFooterView();
    }

    private void firstLoading(){
        isAutoLoading = true;
        isFirst = false;

        // Only marks the view as refreshing; the request itself is not started in this method.
        mView.setRefreshing(true);

    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mIsVisibleToUser  = isVisibleToUser;
        onVisibleToUser(mIsVisibleToUser);
    }

    private void onVisibleToUser(boolean isVisibleToUser){
        // Acts only before the first load, on becoming visible, and when the model allows
        // visibility-triggered refresh; later hints change nothing.
        if (isFirst && isVisibleToUser && iRefreshLoadMoreM.enableUVisibleUserRefresh()){
            if(NetWorkUtil.isNetworkAvailable()){
                firstLoading();
            } else {
                // With no network the automatic load is switched off, so a later create() neither
                // loads nor removes the empty footer.
                autoRefresh = false;
            }
        }
    }


    /**
     * set whether auto refresh on the first in
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    /**
     * refresh
     */
    public void onRefresh(Boolean mustLogin) {

        //remove the empty footer view before refreshing
        mView.removeEmptyFooterView();

        // A null return means the view started no request.
        StringRequest stringRequest = mView.startRequest(mustLogin);

        if (stringRequest != null) {
            // The tag lets destroy() cancel this request with cancelAll(this).
            stringRequest.setTag(this);
        } else {
            // Stops the spinner and tells the model, since no response will arrive to do it.
            mView.setRefreshing(false);
            iRefreshLoadMoreM.onRefreshRequestError();
        }

    }


    /**
     * cancels the requests tagged with this presenter
     */
    public void destroy() {
        if (App.getRequestQueue() != null) {
            App.getRequestQueue().cancelAll(this);
        }
    }

    /**
     * Pause event on Fragment
     */
    public void pause() {
        // Null means stop whatever video is current, not only one inside a given row.
        stopPlaying(null);
    }

    /**
     * stop playing videos in the viewGroup
     */
    public static void stopPlaying(ViewGroup viewGroup) {
        if (JCVideoPlayerManager.getFirstFloor() != null) {
            JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getFirstFloor();
            // indexOfChild checks direct children only, so a player nested deeper in the row is
            // left alone.
            if (viewGroup == null || viewGroup.indexOfChild(jcVideoPlayer) != -1) {
                if (jcVideoPlayer != null) {
                    if (jcVideoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                        // A playing player gets its start button clicked to toggle playback, a
                        // preparing one is completed, and any other state is left untouched.
                        jcVideoPlayer.onClick(jcVideoPlayer.startButton);
                    } else if (jcVideoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PREPARING) {
                        JCVideoPlayerManager.completeAll();
                    }
                }
            }

        }
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; true means a view holder consumed it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return backPressed();
        }
        return false;
    }

    private boolean backPressed() {
        // The count comes from the adapter but children come from the RecyclerView, which holds
        // only attached rows; indices past those return null and are skipped.
        int count = mView.getAdapter().getItemCount();
        if (count < 1) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            View childAt = mView.getRecyclerView().getChildAt(i);
            if (childAt != null) {
                RecyclerView.ViewHolder viewHolder = mView.getRecyclerView().getChildViewHolder(childAt);
                if (viewHolder instanceof BaseViewHolder) {
                    // The first holder that handles back ends the loop.
                    if (((BaseViewHolder) viewHolder).onBackPressed()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
