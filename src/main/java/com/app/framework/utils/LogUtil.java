/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text null
 * instead of passing null to Log.
 */
package com.app.framework.utils;

import android.util.Log;

/**
 * 日志输出：printError 输出错误，printTest/printTest2 输出调试信息（code 用来区分调试点）。
 */
public class LogUtil {

    private static final String TAG_TEST = "LogUtil_test";

    public static void printError(Class<?> cls, String msg) {
        Log.e(cls.getSimpleName(), String.valueOf(msg));
    }

    public static void printTest(int code, String msg) {
        // The code is appended to the tag, so code 2 logs under LogUtil_test2.
        Log.d(TAG_TEST + code, String.valueOf(msg));
    }

    public static void printTest2(String msg) {
        Log.d(TAG_TEST, String.valueOf(msg));
    }
}
