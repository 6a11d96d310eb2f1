/*
 * Single-field editor that returns the trimmed text to the caller. The title extra chooses the
 * mode. The nickname title prefills the current nickname, and every other title switches to
 * numeric input. That input starts empty for the "Verify" duanhaoType and holds the user's short
 * number otherwise. Confirming puts the text in the "data" extra with RESULT_OK.
 */
package com.syrinex.app.module.verify.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.app.framework.utils.UIUtil;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.constant.CurrentConstant;

public class EditDuanHaoActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_editduanhao;
    }

    @Bind(R.id.tv_topTitle) TextView tv_topTitle;
    @Bind(R.id.btn_topRight) Button btn_topRight;
    @Bind(R.id.et_input) EditText et_input;

    @Override
    protected void onCreatAfterSuper(Bundle savedInstanceState) {

        final Intent intent = getIntent();
        // Without an intent, only a toast is shown; the title and button stay unconfigured and the
        // button has no listener.
        if(intent == null){
            showTheToast("加载数据出错");
        } else {
            String title = intent.getStringExtra("title");

            if ("编辑昵称".equals(title)) {
                // The prefill reads CurrentConstant.curUser, so a current user must be set before
                // this screen opens.
                et_input.setText(CurrentConstant.curUser.getNickName());
            } else {

                if ("Verify".equals(intent.getStringExtra("duanhaoType"))) {
                    et_input.setText("");
                } else {
                    et_input.setText(CurrentConstant.curUser.getShortNumber());
                }

                // The numeric input type and the soft keyboard, shown after a 500 ms delay, apply
                // only outside the nickname mode.
                et_input.setInputType(InputType.TYPE_CLASS_NUMBER);
                UIUtil.showSoftKeyboard(this,et_input,500);
            }

            et_input.requestFocus();

            tv_topTitle.setText(title == null ? "编辑":title);
            btn_topRight.setText("确认");
            btn_topRight.setVisibility(View.VISIBLE);

            btn_topRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The empty-input check runs only in the "Verify" mode; in the other modes an
                    // empty string can be returned.
                    if("Verify".equals(intent.getStringExtra("duanhaoType"))){
                        if(TextUtils.isEmpty(et_input.getText().toString().trim())){
                            showTheToast("输入数据不能为空");
                            return;
                        }
                    }

                    Intent returnIntent = new Intent();
                    // The caller gets the text with leading and trailing spaces removed, so "  123
                    // " becomes "123".
                    returnIntent.putExtra("data", et_input.getText().toString().trim());
                    setResult(RESULT_OK,returnIntent);
                    finish();
                }
            });
        }
    }
}
