// Part of the Qiyu stand-in (customer-service chat not available): a plain chat screen showing the consult source, the user info and the messages typed.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ServiceMessageActivity extends Activity {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SOURCE = "source";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        ConsultSource source = (ConsultSource) getIntent().getSerializableExtra(EXTRA_SOURCE);
        YSFUserInfo user = Unicorn.getUserInfo();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView header = new TextView(this);
        header.setTextSize(18);
        header.setText(source != null && source.sourceTitle != null ? source.sourceTitle : title);
        root.addView(header);
        TextView info = new TextView(this);
        info.setText(user == null ? "访客" : "用户: " + user.userId + "\n" + user.data);
        root.addView(info);
        final TextView messages = new TextView(this);
        messages.setText("客服暂时无法接入，留言会显示在这里。");
        ScrollView scroll = new ScrollView(this);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(this);
        final EditText input = new EditText(this);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        // Typed text is only appended to this screen's own message view and goes nowhere, unlike
        // the library's chat screen, which sends it to a customer-service agent.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) return;
                messages.append("\n我: " + text);
                input.setText("");
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);
        setContentView(root);
    }
}
