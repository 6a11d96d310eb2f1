/*
 * Shared static formatters for date-time and date-only text, built with Locale.CHINA so their
 * output does not depend on the device's default locale.
 */
package com.app.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 常用日期格式。
 */
public class DateUtil {

    public static SimpleDateFormat myyyyMMddHHmmssHXFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static SimpleDateFormat myyyyMMddHXFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
}
