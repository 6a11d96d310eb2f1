/*
 * Date helpers that parse strings with a SimpleDateFormat supplied by the caller. getTime turns a
 * timestamp into a relative "ago" label for recent times. The others compare calendar dates or
 * extract the month name or the two-digit day. A parse failure falls back to the input, false or
 * an empty string instead of throwing.
 */
package com.syrinex.app.common.utils;

import com.app.framework.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GetTimeUtils {
    public static String getTime(SimpleDateFormat sdf, String valueTime) {
        long publishTime;
        // Stays the raw input when the age is under one second, or seven days or more.
        String showTime = valueTime;
        try {
            Date createTime = sdf.parse(valueTime);
            publishTime = createTime.getTime();

        } catch (Exception e) {
            return valueTime;
        }
        // Example: a time 90 minutes ago gives timeVal 5,400,000, which fails the one-hour test
        // and passes the one-day test, so the label is 5,400,000 / 3,600,000 = 1 with the hours
        // suffix.
        long curTime = System.currentTimeMillis();
        long timeVal = curTime - publishTime;
        if (timeVal < 60 * 60 * 1000) {
            // Under a minute, whole seconds are shown; below one second, the raw string is kept.
            if (timeVal / 60000 == 0) {

                if (0 != timeVal / 1000) {
                    showTime = timeVal / 1000 + "秒之前";
                }
            } else {
                showTime = timeVal / 60000 + "分钟之前";
            }
        } else if (timeVal < 24 * 60 * 60 * 1000) {
            showTime = timeVal / (60 * 60 * 1000) + "小时之前";
        } else if (timeVal < 7 * 24 * 60 * 60 * 1000) {
            showTime = timeVal / (24 * 60 * 60 * 1000) + "天之前";
        } else {
            showTime = valueTime;
        }
        return showTime;
    }

    public static boolean isSameMonth(SimpleDateFormat sdf, String oldDate, String nowDate) {
        try {
            Date date1 = sdf.parse(oldDate);
            Date date2 = sdf.parse(nowDate);
            Calendar c1 = Calendar.getInstance();//获取一个Calendar的实例  
            c1.setTime(date1);//设置日历的时间，把一个新建Date实例T进去  
            Calendar c2 = Calendar.getInstance();
            c2.setTime(date2);
            // Returns true only when year, month and day of month all match; if either string
            // fails to parse, the result is also false.
            if ((c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) && (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)) && (c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH))) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

    }

    public static String getMonth(SimpleDateFormat sdf, String oldDate) {
        try {
            Date date1 = sdf.parse(oldDate);
            Calendar c1 = Calendar.getInstance();//获取一个Calendar的实例
            c1.setTime(date1);//设置日历的时间，把一个新建Date实例T进去
            // Calendar.MONTH is zero-based, so January (0) maps to the first array entry.
            return chineseMonthOfYearArray[c1.get(Calendar.MONTH)];
        } catch (Exception e) {
            LogUtil.printTest(14, "e=" + e.toString());
            return "";
        }
    }

    public static String getDay(SimpleDateFormat sdf, String oldDate) {
        String day = "";
        try {
            Date date1 = sdf.parse(oldDate);
            Calendar c1 = Calendar.getInstance();//获取一个Calendar的实例
            c1.setTime(date1);//设置日历的时间，把一个新建Date实例T进去
            day += c1.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
        }
        // Pads single-digit days, so 5 becomes "05"; after a parse failure day is still empty and
        // "" is returned.
        if (day.length() == 1) {
            day = "0" + day;
        }
        return day;
    }

    public final static String[] chineseMonthOfYearArray = { "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月" };
}
