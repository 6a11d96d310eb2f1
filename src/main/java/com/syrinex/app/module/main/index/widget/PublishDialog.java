package com.syrinex.app.module.main.index.widget;

import android.content.Context;

/**
 * 发布页：有钱人(推广)帖子已用完，购买后才能发布
 */
public class PublishDialog extends AppTipDialog {

    /**
     * context must be a BaseActivity, since confirm casts it to jump to BugNowActivity.
     */
    public PublishDialog(Context context) {
        super(context, "您的有钱人推广帖子已用完，购买后即可发布", true);
    }
}
