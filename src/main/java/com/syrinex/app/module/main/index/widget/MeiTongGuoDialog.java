/*
 * Centered prompt whose confirm button, relabelled "重新认证", opens IsStudentActivity from the
 * hosting activity and then dismisses. The close icon and a touch outside the window only dismiss.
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
import com.syrinex.app.module.verify.view.IsStudentActivity;

public class MeiTongGuoDialog  extends Dialog {

    private Context mContext;

    public MeiTongGuoDialog(Context context) {
        super(context, R.style.Dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_meitongguo);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The WRAP_CONTENT width takes effect only when setAttributes writes the edited parameters
        // back to the window.
        dialogWindow.setAttributes(p);
        findViewById(R.id.iv_chacha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MeiTongGuoDialog.this.dismiss();
            }
        });

        ((TextView)findViewById(R.id.btn_confirm)).setText("重新认证");
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires a BaseActivity context. The jump is skipped for a finishing
                // activity, but the dialog closes either way.
                if(mContext != null){
                    BaseActivity context = (BaseActivity) mContext;
                    if(!context.isFinishing()){
                        context.jumpToActivityFromRight(IsStudentActivity.class);

                    }
                }
                MeiTongGuoDialog.this.dismiss();
            }
        });
    }
}
