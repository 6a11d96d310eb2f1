package com.syrinex.app.module.main.index.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syrinex.app.R;

/**
 * 身份信息正在审核中（isRight 为 0）
 */
public class YanZhengZhongDialog extends Dialog {

    public YanZhengZhongDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_tip);
        // Centered at content width. Outside touches and iv_chacha both close it.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        findViewById(R.id.iv_chacha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YanZhengZhongDialog.this.dismiss();
            }
        });

        ((TextView)findViewById(R.id.tv_tip)).setText("您的身份信息正在审核中，请耐心等待");
        ((TextView)findViewById(R.id.btn_confirm)).setText("知道了");
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YanZhengZhongDialog.this.dismiss();
            }
        });
    }
}
