/*
 * Edits one profile field. The static starters pack a title, hint, server field key and current
 * value into a bundle and open the screen through PanelManager with request code EDIT_PROFILE.
 * initUi reads these back to fill the title, label and input. Tapping "修改" sends the text to the
 * user-info edit endpoint under that key. On success the title and new value are returned with the
 * REFRESH result code, the keyboard is hidden, and the handler goes back half a second later; on
 * failure only the server message is shown.
 */
package com.sylaza.driver.seller.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.common.panel.PanelInfo;
import com.sylaza.driver.seller.common.panel.PanelManager;
import com.sylaza.driver.seller.field.RequestCode;
import com.sylaza.driver.seller.field.ResultCode;
import com.sylaza.driver.seller.net.RequestApiInfo;
import com.sylaza.driver.seller.net.VolleyImpl;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;
import com.sylaza.driver.seller.net.interfaces.RequestData;
import com.sylaza.driver.seller.utils.SoftInputUtil;
import com.sylaza.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class EditSingleProfileActivity extends TitleBaseActivity implements RequestData {

    private EditText editText;
    int maxLength;

    /**
     * Any message leads to returnBack; the only sender is the success path, which posts what=0
     * with a 500 ms delay after hiding the keyboard.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            returnBack();
        }
    };
    String id;
    TextView typeTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hjs_edit_nick_name_activity);
        initUi();
    }

    String title;
    String textHint;
    String tag;

    String value;


    private void initUi() {
        Intent intent = getIntent();
        title = intent.getStringExtra("EDIT_TITLE");
        textHint = intent.getStringExtra("edit_text_hint");
        id = intent.getStringExtra("id");
        // tag becomes the request parameter name, so "nick" passed by MyProfileActivity sends the
        // body nick=<typed text>.
        tag = intent.getStringExtra("edit_flag");
        value = intent.getStringExtra("edit_value");
        maxLength = intent.getIntExtra("edit_max", 0);

        setHeaderTitle(title);

        setRightText("修改", R.color.title_right_text_color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is refused; whitespace-only text passes TextUtils.isEmpty
                // and is sent.
                if (editText.getText() == null || TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtil.toastShow("输入内容不能为空");
                } else {
                    startRequestData();
                }
            }
        });

        editText = findViewById(R.id.edit_input);
        typeTV = findViewById(R.id.edit_type_tv);

        typeTV.setText(title);
        SoftInputUtil.showSoft(editText);
        editText.setText(value);
        editText.setHint(textHint);
        // Puts the cursor after the prefilled text, at 5 for "Alice"; a null value leaves the
        // field empty, with the cursor at 0.
        editText.setSelection(editText.getText().toString().length());
    }

    @Override
    public PanelInfo getPanelInfo() {
        return PanelInfo.ID_EDIT_NICK_NAME;
    }

    @Override
    public void startRequestData() {
        Map<String, String> params = new HashMap<>();
        // One-entry map from the field key to the text as it is now, read again here rather than
        // taken from value.
        params.put(tag, editText.getText().toString());
        showLoadingDialog();
        VolleyImpl.startVolley(RequestApiInfo.USER_INFO_EDIT, params, new IReqHandler() {
            @Override
            public void onRequestSuccess(Object json) {
                EditSingleProfileActivity.this.hideLoadingDialog();
                Intent intent = new Intent();
                // The caller switches on EDIT_TITLE, so sending back the same title routes the
                // value to the right field.
                intent.putExtra("EDIT_TITLE", title);
                intent.putExtra("edit_value", editText.getText().toString());
                EditSingleProfileActivity.this.setResult(ResultCode.REFRESH.getCode(), intent);
                SoftInputUtil.hideSoftInput(EditSingleProfileActivity.this);
                // setResult above must run before returnBack for the caller to receive the data;
                // the close itself is delayed through the handler.
                handler.sendEmptyMessageDelayed(0, 500);
            }

            @Override
            public void onRequestError(int code, String message) {
                EditSingleProfileActivity.this.hideLoadingDialog();
                ToastUtil.toastShow(message);
            }
        });
    }

    /**
     * Short form for callers that have no id or company flag; both are passed as null.
     */
    public static void startThisActivity(String title, String textHint, String tag, String value) {
        startThisActivity(null, title, textHint, tag, value, null);
    }

    /**
     * Request code EDIT_PROFILE is the one MyProfileActivity.onActivityResult matches. id may be
     * null, and "edit_is_company" is written only when isCompanyName is non-null.
     */
    public static void startThisActivity(String id, String title, String textHint, String tag, String value, Boolean isCompanyName) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("EDIT_TITLE", title);
        bundle.putString("edit_text_hint", textHint);
        bundle.putString("edit_flag", tag);
        bundle.putString("edit_value", value);
        if (isCompanyName != null) {
            bundle.putBoolean("edit_is_company", isCompanyName);
        }
        PanelManager.Companion.getInstance().switchPanelForResult(PanelInfo.ID_EDIT_NICK_NAME, RequestCode.EDIT_PROFILE, bundle, null);
    }
}
