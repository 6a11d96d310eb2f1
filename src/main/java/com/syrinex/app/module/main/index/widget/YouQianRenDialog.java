/*
 * Explains that posts in the promotion category are shown to more users. The button only closes
 * the dialog.
 */
package com.syrinex.app.module.main.index.widget;

import android.content.Context;

/**
 * 第一次进入发布页时的说明：有钱人分类为推广帖子
 */
public class YouQianRenDialog extends AppTipDialog {

    public YouQianRenDialog(Context context) {
        super(context, "选择「有钱人」分类发布的是推广帖子，会优先展示给更多同学", false);
    }
}
