/*
 * Centered prompt that, on confirm, launches a caller-supplied Intent through the hosting
 * BaseActivity. The close icon and a touch outside the window dismiss it. Unlike the neighbouring
 * prompts, the target screen is not fixed in code but passed to the constructor.
 */
package com.syrinex.app.module.main.index.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;

public class FillPersonalInfoDialog extends Dialog {

    private Context mContext;

    /**
     * Held as given and launched only when confirm is tapped.
     */
    private Intent intent;

    public FillPersonalInfoDialog(Context context, Intent intent) {
        super(context, R.style.Dialog);
        mContext = context;
        this.intent = intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fillinfodialog);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        findViewById(R.id.iv_chacha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FillPersonalInfoDialog.this.dismiss();
            }
        });

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss sits inside the not-finishing branch. With a null context or a finishing
                // activity, the tap does nothing and the dialog stays open.
                if(mContext != null){
                    BaseActivity context = (BaseActivity) mContext;
                    if(!context.isFinishing()){
                       context.jumpToActivityFromRight(intent);
                        FillPersonalInfoDialog.this.dismiss();
                    }

                }
            }
        });
    }
}
