/*
 * Shows a full-screen, one-time guide image over an activity and remembers, per activity, that it
 * has been dismissed. Guides are keyed by the activity's simple class name. guideItemMap holds the
 * image and tap area, while guideMemoryMap and the SharedPreferences file both record "already
 * shown" as false. show(Activity) looks up the item and calls show(Activity, int), which opens a
 * PopupWindow. A release inside the item's area calls dismissAndClearRecord, which closes the
 * window and writes the record to memory and disk; the single shared instance holds that one
 * window.
 */
package com.sylaza.driver.seller.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.utils.DebugLog;
import com.sylaza.util.ScreenUtil;

import java.util.HashMap;
import java.util.Map;

public class RookieGuideManager {
    //key为class，value是否显示过
    private static Map<String, Boolean> guideMemoryMap = new HashMap<>();
    /**
     * Tap areas are stored as fractions of screen width and height, not pixels.
     */
    private static Map<String, RookieGuideItem> guideItemMap = new HashMap<>();
    /**
     * Read once when the class loads, so App.getContext() must already be usable by then.
     */
    private static SharedPreferences sp = App.getContext().getSharedPreferences("RookieGuideManager", Context.MODE_PRIVATE);

    private PopupWindow popupWindow;
    private RelativeLayout view;
    private Context context;
    private boolean isPopUpWindow = false;

    /**
     * The holder class delays building the instance until getInstance is first called, and class
     * loading makes that creation happen once.
     */
    private static final class SingleHolder {
        private static final RookieGuideManager instance = new RookieGuideManager();
    }

    private RookieGuideManager() {
    }

    public static RookieGuideManager getInstance() {
        return SingleHolder.instance;
    }

    public void show(Activity activity) {
        String key = activity.getClass().getSimpleName();
        //内存中没有或者内存中值为true需要走以下流程
        if (guideMemoryMap.get(key) == null || guideMemoryMap.get(key)) {
            //检测本地是否存储过显示记录
            if (guideItemMap.get(key) != null){
                // A key never written reads as true, so an activity with an item and no record
                // shows its guide.
                if (sp.getBoolean(key, true)) {
                    try {
                        // Errors while building or showing the guide are logged and dropped, so
                        // the calling activity carries on.
                        show(activity, guideItemMap.get(key).drawableId);
                    }catch (Exception e){
                        DebugLog.e("RookieGuideManager.show", e.toString());
                    }

                }
            }
        }
    }

    public void show(final Activity context, int drawableId) {
        // Only one guide at a time; dismiss() or a failed show clears this flag.
        if (isPopUpWindow) return;
        RelativeLayout mainContainer = (RelativeLayout) LayoutInflater.from(App.getContext()).inflate(R.layout.welcome_activity, null);
        mainContainer.setBackgroundResource(drawableId);

        // Returning true consumes every touch, so nothing beneath the guide reacts. Only a release
        // inside the area closes it; other taps leave it open.
        mainContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Looks the item up again by class name at tap time; with no item,
                    // isInTouchArea treats any release as a hit.
                    if (isInTouchArea(event, guideItemMap.get(context.getClass().getSimpleName()))) {
                        dismissAndClearRecord(context);
                    }
                }
                return true;
            }
        });
        // Made focusable so key events go to the popup window instead of the activity.
        popupWindow = new PopupWindow(mainContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setFocusable(true);

        // Anchors on the first child of the activity's content frame. If that view is not shown
        // yet, nothing happens and the flag stays false, so a later call can retry.
        ViewGroup parent = (ViewGroup) ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
        if (parent.isShown()) {
            // Set before showing; if showAtLocation throws, the flag is cleared again so a later
            // call can try.
            isPopUpWindow = true;
            try {
                popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            }catch (Throwable throwable){
                isPopUpWindow = false;
                DebugLog.e("RookieGuideManager.error", throwable.toString());
            }
        }
    }

    //检测是否在按钮点击区域
    private boolean isInTouchArea(MotionEvent event, RookieGuideItem item){
        // A guide shown without an item has no button area: a tap anywhere closes it.
        if (item == null) return true;
        float eventX = event.getX();
        float eventY = event.getY();

        // Example: x1 = 0.3 and x2 = 0.7 on a 1080-pixel-wide screen give 324 to 756. The bounds
        // are inclusive on both sides.
        float viewAreaStartX = item.x1 * ScreenUtil.getScreenWidth();
        float viewAreaStartY = item.y1 * ScreenUtil.getScreenHeight();
        float viewAreaEndX = item.x2 * ScreenUtil.getScreenWidth();
        float viewAreaEndY = item.y2 * ScreenUtil.getScreenHeight();

        if ( (eventX >= viewAreaStartX && eventX <= viewAreaEndX) &&
                (eventY >= viewAreaStartY && eventY <= viewAreaEndY)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 关闭引导并记录该页面已显示过
     */
    public boolean dismissAndClearRecord(Activity context) {
        dismiss();
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(context.getClass().getSimpleName(), false);
        edit.commit();
        guideMemoryMap.put(context.getClass().getSimpleName(), false);
        return true;
    }

    /**
     * popupWindow must already exist, meaning an earlier show(Activity, int) got past creating it.
     */
    public void dismiss() {
        popupWindow.dismiss();
        isPopUpWindow = false;
    }

    /**
     * The bounds are screen fractions read by isInTouchArea. The constructor takes them in the
     * order x1, x2, y1, y2, not x1, y1, x2, y2.
     */
    private static class RookieGuideItem {
        private String activityName;
        private int drawableId;
        private float x1;
        private float x2;
        private float y1;
        private float y2;


        public RookieGuideItem(String activityName, int drawableId, float x1, float x2, float y1, float y2) {
            this.activityName = activityName;
            this.drawableId = drawableId;
            this.x1 = x1;
            this.x2 = x2;
            this.y1 = y1;
            this.y2 = y2;
        }
    }
}
