package com.syrinex.app.module.main.index.widget;

import android.content.Context;

/**
 * 发布页：今天的免费帖子用完了，购买后可继续发布
 */
public class PublishYongWanLeDialog extends AppTipDialog {

    /**
     * context must be a BaseActivity, since confirm casts it to jump to BugNowActivity.
     */
    public PublishYongWanLeDialog(Context context) {
        super(context, "您今天的免费帖子已用完，购买后可继续发布", true);
    }
}
