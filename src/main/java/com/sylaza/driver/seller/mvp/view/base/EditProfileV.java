/*
 * Pairs one TextView, found by id in an activity, with an optional value of type T. setText shows
 * a string directly or an ITextToShow's display text, while getValue returns the string value
 * itself, the view's current text when no value is set, or the upload id otherwise.
 */
package com.sylaza.driver.seller.mvp.view.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sylaza.driver.seller.instance.ITextToShow;

/**
 *调整字段
 */
public class EditProfileV<T> {

    public int getTextViewId() {
        return textViewId;
    }

    public void setTextViewId(int textViewId) {
        this.textViewId = textViewId;
    }

    private int textViewId;

    public TextView getTextView() {
        return textView;
    }

    private TextView textView;

    private T t;

    public void setT(T t) {
        this.t = t;
    }

    public EditProfileV(Activity activity, int textViewId) {
        this.textViewId = textViewId;
        textView = (TextView) activity.findViewById(textViewId);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        textView.setOnClickListener(onClickListener);
    }

    public String getValue() {

        if (t instanceof String) {
            return (String) t;
        }

        // Returns null when there is neither a value nor a view.
        if (t == null) {
            if (textView != null) {
                return textView.getText().toString();
            }
            return null;
        }
        return getId(t);
    }

    protected String getId(T t) {
        if (t instanceof ITextToShow)

        {
            return ((ITextToShow) t).getUploadId();
        }
        // Values that are neither strings nor ITextToShow yield null.
        return null;
    }

    /**
     * Only updates the view and does not store t, so call setT too for getValue to return it.
     */
    public void setText(T t) {
        if (t instanceof String) {
            textView.setText((String) t);
        } else if (t instanceof ITextToShow) {
            textView.setText(((ITextToShow) t).getTextToShow());

        }
    }

}
