/*
 * Shows a text editor pre-filled from the launching intent and hands the trimmed text back to the
 * caller. The "title" and "textcontent" extras fill the header and the input. The top-right button
 * either rejects blank input with a toast, or returns the text under "data" with RESULT_OK and
 * closes the screen.
 */
package com.syrinex.app.module.verify.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;

public class EditLingyuActivity extends BaseActivity {

    @Bind(R.id.tv_topTitle)
    TextView tv_topTitle;

    @Bind(R.id.btn_topRight)
    Button btn_topRight;

    @Bind(R.id.et_input)
    EditText et_input;

    @Override
    protected int getContentView() {
        return R.layout.activity_editlingyu;
    }

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent the method returns before the confirm button gets its listener, so the
        // user can only leave.
        if (intent == null) {
            showTheToast("加载数据出错");
            return;
        }

        final String title = intent.getStringExtra("title");
        String textcontent = intent.getStringExtra("textcontent");

        et_input.setText(textcontent == null ? "" : textcontent);
        tv_topTitle.setText(title == null ? "编辑" : title);
        btn_topRight.setText("确定");
        btn_topRight.setVisibility(View.VISIBLE);
        btn_topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs on trimmed text, so input of only spaces, such as "   ", counts
                // as empty and is rejected.
                if (TextUtils.isEmpty(et_input.getText().toString().trim())) {
                    showTheToast("输入数据不能为空");
                } else {
                    Intent intent = new Intent();
                    // The text is trimmed again here, so the returned value never has leading or
                    // trailing whitespace.
                    intent.putExtra("data", et_input.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }
}
