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
 * 发布页：今天的免费帖子用完了，购买后可继续发布
 */
public class PublishYongWanLeDialog extends Dialog {

    private Context mContext;

    /**
     * context must be a BaseActivity, since confirm casts it to jump to BugNowActivity.
     */
    public PublishYongWanLeDialog(Context context) {
        super(context, R.style.Dialog);
        mContext = context;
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
                PublishYongWanLeDialog.this.dismiss();
            }
        });

        ((TextView)findViewById(R.id.tv_tip)).setText("您今天的免费帖子已用完，购买后可继续发布");
        ((TextView)findViewById(R.id.btn_confirm)).setText("购买");
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The jump is skipped while the activity is finishing. Dismissal happens
                // regardless.
                if(mContext != null){
                    BaseActivity context = (BaseActivity) mContext;
                    if(!context.isFinishing()){
                        context.jumpToActivityFromRight(BugNowActivity.class);
                    }
                }
                PublishYongWanLeDialog.this.dismiss();
            }
        });
    }
}
