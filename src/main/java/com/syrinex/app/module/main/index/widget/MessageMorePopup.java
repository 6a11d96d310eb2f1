/*
 * Builds the message page's drop-down menu from pop_message_more and gives each row a click
 * handler that opens a screen and then closes the menu.
 */
package com.syrinex.app.module.main.index.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.app.framework.views.popup.define.AbstractBasePopup;
import com.syrinex.app.R;
import com.syrinex.app.common.activity.BaseActivity;
import com.syrinex.app.module.main.message.view.SearchFriendActivity;
import com.zbar.lib.CaptureActivity;

/**
 * 消息页右上角的菜单：添加好友、扫一扫。每行打开一个界面后关闭菜单。
 * context must be a BaseActivity, since every row casts it.
 */
public class MessageMorePopup extends AbstractBasePopup {

    public MessageMorePopup(Context context) {
        super(context);
        // init reads the inherited context field, so it can only run after super(context) has set
        // it.
        init();
    }

    private void init() {
        // Inflated without a parent, so the root's layout parameters are dropped; the popup takes
        // the view through setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_message_more, null);
        LinearLayout ll_addfriend = (LinearLayout) view.findViewById(R.id.ll_addfriend);
        ll_addfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) context).jumpToActivityFromRight(SearchFriendActivity.class);
                // The menu is dismissed right after the jump starts, so it is already gone when
                // the user comes back.
                dismiss();
            }
        });

        LinearLayout ll_scan = (LinearLayout) view.findViewById(R.id.ll_scan);
        ll_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) context).jumpToActivityFromRight(CaptureActivity.class);
                dismiss();
            }
        });

        setContentView(view);
    }

}
