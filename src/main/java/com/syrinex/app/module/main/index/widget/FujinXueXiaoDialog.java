/*
 * Centered, wrap-width informational dialog showing the fujinxuexiaodialog layout. Its only action
 * is closing, through the close icon or a touch outside the window.
 */
package com.syrinex.app.module.main.index.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syrinex.app.R;

public class FujinXueXiaoDialog extends Dialog {

    private Context mContext;

    public FujinXueXiaoDialog(Context context) {
        super(context, R.style.Dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The close-icon lookup below needs this layout to contain iv_chacha, or findViewById
        // returns null and setting the listener throws.
        setContentView(R.layout.fujinxuexiaodialog);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

        findViewById(R.id.iv_chacha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FujinXueXiaoDialog.this.dismiss();
            }
        });
    }
}
