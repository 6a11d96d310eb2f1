/*
 * Popup menu of four shortcuts, each opening a screen from the hosting activity and then closing
 * the popup. The targets are SearchFriendActivity, the zbar CaptureActivity, an Intent built by
 * CommonUtils.getWanNengXiaoErIntent, and FeedBackActivity. The constructor stores its flag and
 * calls init, which inflates pop_iv_tv, binds the rows and then sets the view as the popup
 * content.
 */
package com.syrinex.app.module.main.index.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.common.utils.CommonUtils;
import com.app.framework.views.popup.define.AbstractBasePopup;
import com.syrinex.app.module.main.index.view.FeedBackActivity;
import com.syrinex.app.module.main.message.view.SearchFriendActivity;
import com.zbar.lib.CaptureActivity;

public class MorePopup extends AbstractBasePopup{

    private TextView mBlockBtnTV;
    private boolean isBlocked;

    public MorePopup(Context context, boolean isBlocked) {
        super(context);
        this.isBlocked=isBlocked;
        // init uses the context the base popup keeps from super(context), so it must run after the
        // super call.
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_iv_tv, null);
        LinearLayout ll_addfriend = (LinearLayout)view.findViewById(R.id.ll_addfriend);
        // Every handler casts the context to BaseActivity, so the popup must be created with one.
        // The cast happens at tap time, so a wrong context throws on the first tap rather than at
        // construction.
        ll_addfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)context).jumpToActivityFromRight(SearchFriendActivity.class);
                dismiss();
            }
        });

        LinearLayout ll_scan = (LinearLayout)view.findViewById(R.id.ll_scan);
        ll_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)context).jumpToActivityFromRight(CaptureActivity.class);
                dismiss();
            }
        });

        LinearLayout ll_wannengdafu = (LinearLayout)view.findViewById(R.id.ll_wannengdafu);
        // The Intent is built from the current context on each tap, not once during init.
        ll_wannengdafu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)context).jumpToActivityFromRight(CommonUtils.getWanNengXiaoErIntent(context));
                dismiss();
            }
        });

        LinearLayout ll_feedback = (LinearLayout)view.findViewById(R.id.ll_feedback);
        ll_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity)context).jumpToActivityFromRight(FeedBackActivity.class);
                dismiss();
            }
        });

        // The content is set after the rows are bound. The listeners are attached to the inflated
        // view itself, so they stay active once it becomes the content.
        setContentView(view);
    }

}
