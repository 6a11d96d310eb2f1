/*
 * Tells the user their identity is still under review. The button only closes the dialog.
 */
package com.syrinex.app.module.main.index.widget;

import android.content.Context;

/**
 * 身份信息正在审核中（isRight 为 0）
 */
public class YanZhengZhongDialog extends AppTipDialog {

    public YanZhengZhongDialog(Context context) {
        super(context, "您的身份信息正在审核中，请耐心等待", false);
    }
}
