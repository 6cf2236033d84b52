/*
 * Binds a TextView to a bean by writing the text that getText picks from the bean. An optional
 * fixed prefix and gravity are applied on each setData.
 */
package com.sylaza.mvp.view;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;

/**
 * Shows getText(bean) in a TextView, after tagText when one is set, and with gravity when set.
 */
public class TextInfoBindView<Bean> extends InfoBindView<TextView, Bean> {
    private final Function1<? super Bean, String> getText;
    private Integer gravity;
    private String tagText;

    public TextInfoBindView(int viewId, Function1<? super Bean, String> getText) {
        super(viewId);
        this.getText = getText;
    }

    public void setGravity(Integer gravity) {
        this.gravity = gravity;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    @Override
    public void setData(TextView view, Bean bean) {
        if (view == null) return;
        // A null gravity leaves the view's own gravity untouched.
        if (gravity != null) view.setGravity(gravity);
        String text = getText.invoke(bean);
        // With tagText "Tel: ", a null text shows "Tel: " alone. With no tagText, the text is set
        // as returned, so null empties the view.
        view.setText(tagText == null ? text : tagText + (text == null ? "" : text));
    }
}
