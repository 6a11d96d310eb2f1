/*
 * Shows short toasts with an inflated custom layout, keeping one static toast so each new message
 * cancels the one before it. showMsg drops a message meant for an activity that is not in front,
 * using PackageUtil.activityIsTop, while showMsgWithoutLimit shows it regardless of which screen
 * is on top.
 */
package com.app.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.framework.R;

public class ToastUtil {
    /**
     * The last toast shown; it is cancelled before a new one is made, so messages replace each
     * other instead of queueing.
     */
    private static Toast mToast;

    public static void showNetError(Context context) {
        if (context != null) {
            showMsg(context, context.getString(R.string.toast_neterror));
        }
    }

    /**
     * Null or empty messages are dropped; a context that is not an activity, such as the
     * application, skips the front check.
     */
    public static void showMsg(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            if (context instanceof Activity) {
                if (PackageUtil.activityIsTop((Activity) context)) {
                    showMsgWithoutLimit(context, msg);
                }
            } else {
                showMsgWithoutLimit(context, msg);
            }
        }
    }

    public static void showMsgWithoutLimit(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            if (mToast != null) {
                mToast.cancel();
            }
            // The application context, so the static toast does not keep a closed activity alive.
            mToast = new Toast(context.getApplicationContext());

            // Inflated with no parent, so the layout's own root becomes the toast's view.
            View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_blackbg_whitetext, null);
            TextView toast_tv_content = (TextView) view.findViewById(R.id.toast_tv_content);
            toast_tv_content.setText(msg);
            mToast.setView(view);
            mToast.setDuration(Toast.LENGTH_SHORT);

            mToast.show();
        }
    }
}
