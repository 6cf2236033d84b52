// Stand-in for Android-PickerView's OptionsPickerView (library not served): a dialog with one wheel per option list, reporting the chosen indices.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private final List<List<T>> options = new ArrayList<>();
    private final int[] selected = new int[3];
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener, OnOptionsSelectChangeListener changeListener) {
        this.context = context;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
    }

    /** Up to three independent lists; a null or empty list gets no wheel. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        options.clear();
        options.add(options1);
        options.add(options2);
        options.add(options3);
    }

    public void setSelectOptions(int option1, int option2) {
        selected[0] = option1;
        selected[1] = option2;
    }

    public void show() {
        // Shows the wheels in a Dialog of their own, whereas the library by default lays its
        // picker over the bottom of the activity's window.
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        final Button ok = new Button(context);
        ok.setText("确定");
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        LinearLayout wheels = new LinearLayout(context);
        root.addView(wheels);
        for (int i = 0; i < options.size(); i++) {
            List<T> list = options.get(i);
            if (list == null || list.isEmpty()) continue;
            String[] labels = new String[list.size()];
            for (int j = 0; j < labels.length; j++) labels[j] = String.valueOf(list.get(j));
            final int wheel = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDisplayedValues(labels);
            picker.setMinValue(0);
            picker.setMaxValue(labels.length - 1);
            selected[i] = Math.max(0, Math.min(selected[i], labels.length - 1));
            picker.setValue(selected[i]);
            picker.setWrapSelectorWheel(false);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    selected[wheel] = newVal;
                    if (changeListener != null) changeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                }
            });
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reporting the indices, while the library reports the chosen
                // indices first and then dismisses.
                dialog.dismiss();
                if (selectListener != null) selectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }
}
