/*
 * Shows a centered dialog with one message and one button; the publish and review tip dialogs all
 * extend it. Subclasses only choose the text and whether the button leads to buying. onCreate
 * builds the layout, labels the button from toBuy, and wires both the close icon and the button to
 * dismiss. With toBuy set, the button first opens BugNowActivity from the hosting activity.
 */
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
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.module.main.mine.view.BugNowActivity;

/**
 * 一句提示加一个按钮的弹窗（dialog_app_tip）：按钮为"购买"时去购买页，否则只关闭
 */
class AppTipDialog extends Dialog {

    private final Context mContext;
    private final String tip;
    private final boolean toBuy;

    /**
     * With toBuy, context must be a BaseActivity, since confirm casts it to jump to BugNowActivity.
     */
    AppTipDialog(Context context, String tip, boolean toBuy) {
        // R.style.Dialog is the app's dialog theme, also used by ShareDialog.
        super(context, R.style.Dialog);
        mContext = context;
        this.tip = tip;
        this.toBuy = toBuy;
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
        // Wrap width lets the dialog take its size from the layout instead of filling the screen.
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        findViewById(R.id.iv_chacha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ((TextView) findViewById(R.id.tv_tip)).setText(tip);
        ((TextView) findViewById(R.id.btn_confirm)).setText(toBuy ? "购买" : "知道了");
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The jump is skipped while the activity is finishing. Dismissal happens
                // regardless.
                if (toBuy && mContext != null) {
                    BaseActivity context = (BaseActivity) mContext;
                    if (!context.isFinishing()) {
                        context.jumpToActivityFromRight(BugNowActivity.class);
                    }
                }
                // Runs for both kinds of button, so the dialog closes after the jump starts, or at
                // once when there is nothing to buy.
                dismiss();
            }
        });
    }
}
