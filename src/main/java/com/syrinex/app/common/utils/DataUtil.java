/*
 * Null-check helper: isnotnull is true for any non-null object.
 */
package com.syrinex.app.common.utils;

/**
 * 数据判空工具
 */
public class DataUtil {
    /**
     * @return 对象不为null时返回true
     */
    public static boolean isnotnull(Object obj) {
        return obj != null;
    }
}
