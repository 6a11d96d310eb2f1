/*
 * Shows a confirm dialog from the dialog_sureornot layout. Title, content and the two button texts
 * come from the constructor, and the chosen button is reported to the callback along with the
 * caller's tag. Views are found and filled in onCreate, which runs the first time the dialog is
 * shown.
 */
package com.app.framework.views.dialog.instance;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.app.framework.R;

public class SureAndNotDialog extends Dialog {

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_sure;
    private TextView tv_notsure;

    private String title; // 标题
    private String content; // 内容
    private String sure; // 确定的内容
    private String notsure; // 取消的内容

    private Object tag; // 标识
    private onChooseCallBack onChooseCallBack; // 回调

    /**
     * Leaves every text, the tag and the callback null, so the layout's own texts show and taps
     * are not reported.
     */
    public SureAndNotDialog(Activity act) {
        super(act, R.style.BaseDialog);
    }

    public SureAndNotDialog(Activity act, String title, String content,
                            String sure, String notsure, Object tag,
                            onChooseCallBack onChooseCallBack) {
        this(act);
        this.title = title;
        this.content = content;
        this.sure = sure;
        this.notsure = notsure;
        this.tag = tag;
        this.onChooseCallBack = onChooseCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sureornot);

        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);

        initView();  // 初始化控件
    }

    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_notsure = (TextView) findViewById(R.id.tv_notsure);

        // 初始化数据
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        if (!TextUtils.isEmpty(sure)) {
            tv_sure.setText(sure);
        }
        if (!TextUtils.isEmpty(notsure)) {
            tv_notsure.setText(notsure);
        }

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, the sure button neither dismisses the dialog nor reports
                // anything.
                if (onChooseCallBack != null) {
                    // The dialog is dismissed before onSure runs, so the callback sees it already
                    // closed.
                    dismiss();
                    onChooseCallBack.onSure(tag);
                }
            }
        });
        tv_notsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The not-sure button always dismisses, and reports only if a callback is set.
                SureAndNotDialog.this.dismiss();
                if (onChooseCallBack != null) {
                    onChooseCallBack.onNotSure(tag);
                }
            }
        });
    }

    /**
     * Both methods receive the tag given to the constructor unchanged, or null if the one-argument
     * constructor was used.
     */
    public interface onChooseCallBack {
        public void onSure(Object tag);

        public void onNotSure(Object tag);
    }

}
