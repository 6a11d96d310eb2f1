/*
 * Tells the user the daily post limit is reached. Its only button just closes the dialog.
 */
package com.syrinex.app.module.main.index.widget;

import android.content.Context;

/**
 * 发布页：今日发帖数已达上限（封顶了）
 */
public class PublishFengDingLeDialog extends AppTipDialog {

    public PublishFengDingLeDialog(Context context) {
        super(context, "今日发布的帖子数已达上限，明天再来吧", false);
    }
}
