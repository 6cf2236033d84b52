/*
 * Builds and immediately shows DialogPlus dialogs, returning them so callers can dismiss them
 * later. showOKDialog and the shorter showCenterDialog overload fill in defaults and end up in the
 * full showCenterDialog, which inflates a title/message layout with optional cancel and OK buttons
 * and reports button taps through DialogOnclick. showOnlyContentDialog wraps a caller-supplied
 * view, and showListDialog lists strings. Each back press dismisses the dialogs that set a back
 * listener.
 */
package com.sylaza.driver.seller.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sylaza.driver.seller.R;
import com.sylaza.util.ScreenUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnBackPressListener;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;

import static com.sylaza.util.UtilKt.setTextWithVisible;

public class DialogUtil {

    /**
     * 仅显示View
     */
    public static DialogPlus showOnlyContentDialog(Context context, View contentView, int gravity, boolean expanded, OnClickListener listener) {
        // Gravity and expanded come straight from the caller; the dialog slides in bottom-up and
        // leaves top-down, and both back press and outside taps can close it.
        ViewHolder holder = new ViewHolder(contentView);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setInAnimation(R.anim.app_down2up_in)
                .setOutAnimation(R.anim.app_up2down_out)
                .setGravity(gravity)
                .setExpanded(expanded)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(listener)
                .setCancelable(true)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * isOK is true for the OK button and false for cancel; the dialog is passed so the callback
     * can dismiss it.
     */
    public interface DialogOnclick {
        void click(DialogPlus dialog, boolean isOK);

    }

    public static DialogPlus showOKDialog(Context context, String title, String message, DialogOnclick okClick) {
        // Color -1 fails the later "> 0" checks, so both buttons keep the layout's own text
        // colors.
        return showCenterDialog(context, title, message, "取消", -1, "确定", -1, Gravity.CENTER, okClick);
    }

    public static DialogPlus showCenterDialog(Context context, String title, String message, String cancel, int cancelColor, String sure, int sureColor, int gravity, DialogOnclick onclick) {
        // Defaults cancelable to true.
        return showCenterDialog(context, title, message, cancel, cancelColor, sure, sureColor, gravity, onclick, true);
    }

    public static DialogPlus showCenterDialog(Context context, String title, String message, String cancel, int cancelColor, String sure, int sureColor, int gravity, DialogOnclick onclick, boolean cancelable) {
        // A null context returns null with nothing shown, so callers must handle a null dialog.
        if (context == null) {
            return null;
        }
        View maskView = LayoutInflater.from(context).inflate(R.layout.dialog_title_message, null);
        TextView titleTv = maskView.findViewById(R.id.title_tv);
        TextView contentTv = maskView.findViewById(R.id.content_tv);
        TextView cancelTv = maskView.findViewById(R.id.cancel_tv);
        TextView okTv = maskView.findViewById(R.id.ok_tv);
        View lineView = maskView.findViewById(R.id.center_line);
        // An empty or null label hides its button and the divider between the buttons; the divider
        // also disappears if only the other label is empty.
        if (TextUtils.isEmpty(cancel)) {
            cancelTv.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            // The color is a resource id, not a color value; 0 or a negative value keeps the
            // layout's color.
            if (cancelColor > 0) {
                cancelTv.setTextColor(context.getResources().getColor(cancelColor));
            }
            cancelTv.setText(cancel);
            cancelTv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(sure)) {
            okTv.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            if (sureColor > 0) {
                okTv.setTextColor(context.getResources().getColor(sureColor));
            }
            okTv.setText(sure);
            okTv.setVisibility(View.VISIBLE);
        }

        setTextWithVisible(titleTv, title);
        setTextWithVisible(contentTv, message);
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(maskView))
                .setCancelable(cancelable)
                .setGravity(gravity)
                .setExpanded(false)
                .setContentBackgroundResource(R.drawable.bg_white_r_5)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialog) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Only the two button ids are routed and other clicks are ignored. This
                        // listener does not dismiss the dialog, so onclick must do that, and it
                        // must not be null if a button is shown.
                        if (view.getId() == R.id.cancel_tv) {
                            onclick.click(dialog, false);
                        } else if (view.getId() == R.id.ok_tv) {
                            onclick.click(dialog, true);
                        }
                    }
                })
                .setContentWidth(ScreenUtil.dp2px(300))
                .create();
        dialog.show();
        return dialog;
    }

    public static DialogPlus showListDialog(Context context, List<String> data, OnItemClickListener listener) {
        // Null or empty data returns null without showing anything.
        if (data == null || data.size() < 1) {
            return null;
        }
        // Each string is shown in item_text_tv inside the item_text row layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_text, R.id.item_text_tv, data);
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setAdapter(adapter)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // A click reported to this listener closes the dialog; row taps go to the
                        // caller's item listener.
                        dialog.dismiss();
                    }
                })
                .setOnItemClickListener(listener)
                .create();
        dialog.show();
        return dialog;
    }
}
