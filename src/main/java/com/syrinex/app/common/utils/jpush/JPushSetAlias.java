/*
 * Hands a user id to the JPush SDK as this device's alias and logs the result, which arrives later
 * through a callback. Each instance keeps the Context that it passes to the SDK on every call.
 */
package com.syrinex.app.common.utils.jpush;

import android.content.Context;
import android.util.Log;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 登录后把用户 id 设为本机的极光推送别名，推送按用户发送
 */
public class JPushSetAlias {
    private static final String TAG = "JPushSetAlias";

    private Context context;

    public JPushSetAlias(Context context) {
        this.context = context;
    }

    public void setAlias(String uid) {
        JPushInterface.setAlias(context, uid, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // Zero means the alias was set. Any other code is only logged, with no retry and
                // no report back to the caller.
                if (code == 0) {
                    Log.i(TAG, "set alias success: " + alias);
                } else {
                    Log.e(TAG, "set alias failed, errorCode = " + code);
                }
            }
        });
    }
}
