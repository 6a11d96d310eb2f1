/*
 * Centered prompt whose confirm button, relabelled "催一下", opens FeedBackActivity from the hosting
 * activity and then dismisses. The close icon and a touch outside the window only dismiss. Layout,
 * window sizing and button handling follow the same pattern as the other centered dialogs here.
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
import com.syrinex.app.module.main.index.view.FeedBackActivity;

public class DaRuLengGongDialog extends Dialog {

    private Context mContext;

    public DaRuLengGongDialog(Context context) {
        super(context, R.style.Dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_darulenggongle);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // WRAP_CONTENT keeps the window at the width of the dialog_darulenggongle layout rather
        // than the full screen.
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        findViewById(R.id.iv_chacha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DaRuLengGongDialog.this.dismiss();
            }
        });

        ((TextView)findViewById(R.id.btn_confirm)).setText("催一下");
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A context that is not a BaseActivity makes the cast throw. A finishing activity
                // skips the jump, yet dismiss still runs after the checks.
                if(mContext != null){
                    BaseActivity context = (BaseActivity) mContext;
                    if(!context.isFinishing()){
                        context.jumpToActivityFromRight(FeedBackActivity.class);
                    }
                }
                DaRuLengGongDialog.this.dismiss();
            }
        });
    }
}
