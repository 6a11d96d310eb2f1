/*
 * Starts a call to the given number at once with ACTION_CALL. The new-task flag lets a
 * non-activity context start the call screen.
 */
package com.app.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 系统操作。
 */
public class SysOperationUtil {

    /**
     * 直接拨打电话（需要 CALL_PHONE 权限）。
     */
    public static void callPhoneNumber(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
