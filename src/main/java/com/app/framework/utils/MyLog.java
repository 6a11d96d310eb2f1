/*
 * Logs errors tagged with the class's simple name; a null message prints as null.
 */
package com.app.framework.utils;

import android.util.Log;

/**
 * 错误日志，以类名为tag。
 */
public class MyLog {

    public static void printError(Class<?> cls, String msg) {
        Log.e(cls.getSimpleName(), String.valueOf(msg));
    }
}
