/*
 * Centered prompt with a close icon and a single confirm button relabelled "立即申请". Confirming
 * opens IdentifyVerifyActivity from the hosting activity and then dismisses. The close icon and a
 * touch outside the window only dismiss.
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
import com.syrinex.app.module.main.mine.view.IdentifyVerifyActivity;

/**
 * 选择学校的学生身份认证
 */
public class ChooseSchoolDialog extends Dialog {

    private Context mContext;

    public ChooseSchoolDialog(Context context) {
        super(context, R.style.Dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chooseschooldialog);
        // A touch outside the window cancels the dialog, with the same result as the close icon.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // WRAP_CONTENT keeps the window at the layout's own width instead of stretching it across
        // the screen.
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        findViewById(R.id.iv_chacha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseSchoolDialog.this.dismiss();
            }
        });

        ((TextView)findViewById(R.id.btn_confirm)).setText("立即申请");

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context must be a BaseActivity or the cast throws. A finishing activity gets
                // no navigation, but the dialog still closes because dismiss sits outside both
                // checks.
                if(mContext != null){
                    BaseActivity context = (BaseActivity) mContext;
                    if(!context.isFinishing()){
                        context.jumpToActivityFromRight(IdentifyVerifyActivity.class);
                    }
                }
                ChooseSchoolDialog.this.dismiss();
            }
        });
    }

}
