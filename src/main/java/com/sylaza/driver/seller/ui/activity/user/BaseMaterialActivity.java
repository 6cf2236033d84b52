/*
 * Gives subclasses a title-bar Save action whose click calls their save(); the button appears only
 * once a subclass calls initUi, because nothing here calls it.
 */
package com.sylaza.driver.seller.ui.activity.user;

import android.view.View;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;

public abstract class BaseMaterialActivity extends TitleBaseActivity {

    protected void initUi() {
        setRightText(getString(R.string.save), R.color.title_right_text_color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    protected abstract void save();
}
