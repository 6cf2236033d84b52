/*
 * Tracks registered video player views and decides which one to start or stop as the user scrolls,
 * resumes or pauses. getInstance hands out a lazily created shared instance, and addVideoPlayer
 * and removeVideoPlayer keep its list of players. Playback starts only on WiFi and only when no
 * player on the first floor is already playing. The player's start button works as a toggle, so
 * starting and stopping both simulate a click on it. Guards on currentState keep that click from
 * flipping a player the wrong way.
 */
package com.sylaza.driver.seller.mvp.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.sylaza.util.NetWorkUtil;
import com.sylaza.util.ScreenUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class AdVideoPresenter {

    final String TAG = "AdVideoPresenter";
    /**
     * Created on the first getInstance call without synchronisation. The constructor is public, so
     * other instances can still be made.
     */
    private static AdVideoPresenter adVideoPresenter;

    /**
     * Stays null until the first addVideoPlayer, so every method checks for null before reading
     * it.
     */
    private List<JCVideoPlayerStandard> jcVideoPlayerList;//jcVideoPlayer列表
    /**
     * Cached the first time a visible player is checked and never recomputed after it becomes
     * positive.
     */
    private  int center;//播放起始位置

    public AdVideoPresenter() {
    }

    public static AdVideoPresenter getInstance() {
        if (adVideoPresenter == null)
            adVideoPresenter = new AdVideoPresenter();
        return adVideoPresenter;
    }

    public void addVideoPlayer(JCVideoPlayerStandard jcVideoPlayer){
        Log.d(TAG, "addVideoPlayer");
        if (jcVideoPlayerList==null)
            jcVideoPlayerList = new ArrayList<>();
        // A player already in the list is not added again, so registering it twice keeps one
        // entry.
        if (!jcVideoPlayerList.contains(jcVideoPlayer))
            jcVideoPlayerList.add(jcVideoPlayer);
   }

    public void removeVideoPlayer (JCVideoPlayerStandard jcVideoPlayer){
        Log.d(TAG, "removeVideoPlayer");
        if (jcVideoPlayerList==null)
            return;
         if (jcVideoPlayerList.contains(jcVideoPlayer)) {
            // Stopped before removal so that a player dropped while playing is not left running
            // outside the list.
            stopPlay(jcVideoPlayer);
            jcVideoPlayerList.remove(jcVideoPlayer);
        }
    }

    public  void onScrollStateChange(Activity activity){
        playIfNeed(activity);
    }

    public void playIfNeed(Activity activity){
        //wifi环境
        if (!NetWorkUtil.isWIFI())
            return;
        //正在播放（状态 2）
        if (JCVideoPlayerManager.getFirstFloor()!=null&&JCVideoPlayerManager.getFirstFloor().currentState== JCVideoPlayer.CURRENT_STATE_PLAYING)
             return;

        //遍历启动播放
        if (jcVideoPlayerList==null||jcVideoPlayerList.size()<1)
            return;

        for (JCVideoPlayerStandard jcVideoPlayer : jcVideoPlayerList) {
            if (jcVideoPlayer==null)
                continue;
            // Only players whose context is the given activity are considered; players of other
            // activities are left as they are.
            if (jcVideoPlayer.getContext().equals(activity)) {

                View player;
                // When the player sits inside a plain View parent, the parent's bounds decide
                // visibility; when its parent is a RecyclerView or missing, the player's own
                // bounds are used.
                if(jcVideoPlayer.getParent() != null && jcVideoPlayer.getParent() instanceof View && !(jcVideoPlayer.getParent() instanceof RecyclerView)) {
                    player = (View) jcVideoPlayer.getParent();
                }else {
                    player=jcVideoPlayer;
                }

                int[] location = new int[2];
                player.getLocationOnScreen(location);
                //播放器上部坐标
                int playerTop = location[1];
                //播放器下部坐标
                int playerBottom = location[1] + player.getHeight();

                // (0,0) or a negative x counts as not on screen. It stops this player and goes on
                // with the later players.
                if (location[0] == 0 && location[1] == 0||location[0]<0){
                    stopPlay(jcVideoPlayer);
                    continue;
                }
                //播放器坐标在屏幕中部,播放
                if (center<=0)
                      center = (ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(activity))/2;
                // The player starts when it straddles the vertical center. Example: screen height
                // 1920 and status bar 60 give center 930. A player spanning 800 to 1200 starts,
                // and one spanning 950 to 1350 does not.
                if (playerTop < center && playerBottom > center) {
                    startPlay(jcVideoPlayer);
                }

            }
        }
    }

    public void onResume(Activity activity) {
        //恢复播放
        JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getFirstFloor();
        // Resumes only when the first-floor player belongs to this activity and the list exists.
        if (jcVideoPlayer==null||!jcVideoPlayer.getContext().equals(activity)||jcVideoPlayerList==null)
              return;

        for (JCVideoPlayer trackedPlayer : jcVideoPlayerList) {
            //暂停状态（5）的恢复播放
            if (jcVideoPlayer.equals(trackedPlayer) && jcVideoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PAUSE) {
                jcVideoPlayer.onClick(jcVideoPlayer.startButton);
                break;
            }
        }
    }

    public void onPause() {
        // Stops every tracked player whatever activity it belongs to, unlike playIfNeed.
        if (jcVideoPlayerList==null||jcVideoPlayerList.size()<1)
             return;
        //停止所有
        for (JCVideoPlayerStandard jcVideoPlayer : jcVideoPlayerList) {
            if (jcVideoPlayer==null)
                continue;
            stopPlay(jcVideoPlayer);
        }
    }

    private void startPlay(JCVideoPlayerStandard jcVideoPlayer) {
        // WiFi is checked again here because this method can be reached on its own path through
        // the scroll check.
        if(!NetWorkUtil.isWIFI())
            return;
        //未开始播放的启动播放（2 播放中，1 准备中）
        if (jcVideoPlayer.currentState != JCVideoPlayer.CURRENT_STATE_PLAYING &&jcVideoPlayer.currentState != JCVideoPlayer.CURRENT_STATE_PREPARING) {
               Log.d(TAG, "startMYPlay " + jcVideoPlayer.currentState);
               jcVideoPlayer.onClick(jcVideoPlayer.startButton);
        }
    }

    /**
     * 需确定所有播放的均停止
     *
     * @param jcVideoPlayer
     */
    private void stopPlay(JCVideoPlayerStandard jcVideoPlayer) {
        //正在播放的停止
        if (jcVideoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
            // Only a playing player is clicked, since a click in any other state would start it
            // instead of stopping it.
            Log.d(TAG, "stopPlay");
            jcVideoPlayer.onClick(jcVideoPlayer.startButton);
        } else {
            Log.d(TAG, "stopPlay fail " + jcVideoPlayer.currentState);
        }
    }


}
