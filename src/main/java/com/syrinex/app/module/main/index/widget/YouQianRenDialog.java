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
 * 第一次进入发布页时的说明：有钱人分类为推广帖子
 */
public class YouQianRenDialog extends Dialog {

    public YouQianRenDialog(Context context) {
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
                YouQianRenDialog.this.dismiss();
            }
        });

        ((TextView)findViewById(R.id.tv_tip)).setText("选择「有钱人」分类发布的是推广帖子，会优先展示给更多同学");
        ((TextView)findViewById(R.id.btn_confirm)).setText("知道了");
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YouQianRenDialog.this.dismiss();
            }
        });
    }
}
