/*
 * Shows one text field and a white "保存" button in the title bar; tapping it returns RESULT_OK with
 * the field's text and closes the screen.
 */
package com.sylaza.driver.seller.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;

public class EditActivity extends TitleBaseActivity {

    /**
     * Extra key under which the edited text goes back to the caller.
     */
    public static final String Intent_Gleg = "EditActivity";

    EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        editText = findViewById(R.id.editText);
        setRightText("保存", R.color.white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getText() is an Editable, so the CharSequence overload of putExtra stores it,
                // and the caller reads it back as a CharSequence.
                EditActivity.this.setResult(RESULT_OK, new Intent().putExtra(Intent_Gleg, editText.getText()));
                finish();
            }
        });
    }

    @Override
    public int getPanelID() {
        return 54;
    }
}
