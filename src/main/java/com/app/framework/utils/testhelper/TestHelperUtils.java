/*
 * Test helpers that sample time, CPU, memory, traffic and thread figures into a TestInfo, report
 * the change between two samples, and build boundary-value arrays for input tests. A caller takes
 * getDetailInfo before and after the code under test and passes both to getDetailCompareResult,
 * end sample first. The sampling getters come from the superclass.
 */
package com.app.framework.utils.testhelper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * 测试框架实用类
 *
 */
public class TestHelperUtils extends GetRunningTestInfoUtils {
    /**
     * Looks up the uid of a fixed package name, not of the calling app; -1 if that package is not
     * installed. The result feeds getDetailInfo for the per-uid traffic figures.
     */
    public static int getUid(Context context) {
        int uid = -1;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo("com.gesoft.bit.lavendercloud", PackageManager.GET_ACTIVITIES);
            uid = ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return uid;
    }
    /**
     * Time is read first and the thread count last, so the sample spans these calls; only the
     * traffic counts depend on uid.
     */
    public static TestInfo getDetailInfo(int uid) {
        TestInfo testInfo = new TestInfo();

        testInfo.setCurrentTime(getCurrentTime());
        testInfo.setAppCpuTime(getAppCpuTime());
        testInfo.setTotalCpuTime(getTotalCpuTime());
        testInfo.setFreeMemory(getFreeMemory());
        testInfo.setTotalMemory(getTotalMemory());
        testInfo.setMaxMemory(getMaxMemory());
        testInfo.setRxBytes( getRxBytes(uid));
        testInfo.setTxBytes( getTxBytes(uid));
        testInfo.setTotalThread(getTotalThread());

        return testInfo;
    }


    /**
     * Same report for a single run, with times set to 1.
     */
    public static String getDetailCompareResult(TestInfo endTestInfo, TestInfo startTestInfo) {
        return getDetailCompareResult(endTestInfo, startTestInfo, 1);
    }

    /**
     * Each figure is end minus start divided by times, giving a per-run average when the measured
     * block ran times times; e.g. 500 elapsed over 10 runs gives 50. Memory used is start free
     * minus end free, so memory freed during the run shows as a negative number.
     */
    public static String getDetailCompareResult(TestInfo endTestInfo, TestInfo startTestInfo, int times) {

        StringBuffer sb = new StringBuffer();

        sb.append("运行时间:" + (endTestInfo.getCurrentTime() - startTestInfo.getCurrentTime()) / times + "\n");
        sb.append("cpuTime:" + (endTestInfo.getAppCpuTime() - startTestInfo.getAppCpuTime()) / times + "\n");
        sb.append("totalTime:" + (endTestInfo.getTotalCpuTime() - startTestInfo.getTotalCpuTime()) / times + "\n");

        // The CPU share is already a ratio of two differences, so it is not divided by times.
        sb.append("cpu使用百分比:" + getProcessCpuRate(endTestInfo.getTotalCpuTime(), endTestInfo.getAppCpuTime(), startTestInfo.getTotalCpuTime(), startTestInfo.getAppCpuTime()) + "%\n");

        sb.append("消耗内存:" + (startTestInfo.getFreeMemory() - endTestInfo.getFreeMemory()) / times + "kb\n");
        sb.append("所分配内存增加了:" + (endTestInfo.getTotalMemory() - startTestInfo.getTotalMemory()) / times + "kb\n");
        sb.append("可用最大内增加了:" + (endTestInfo.getMaxMemory() - startTestInfo.getMaxMemory()) / times + "kb\n");

        sb.append("发送字节数:" + (endTestInfo.getTxBytes() - startTestInfo.getTxBytes()) / times + "\n");
        sb.append("接收字节数:" + (endTestInfo.getRxBytes() - startTestInfo.getRxBytes()) / times + "\n");
        sb.append("线程增加了:" + (endTestInfo.getTotalThread() - startTestInfo.getTotalThread()) / times + "个线程\n");

        return sb.toString();
    }




    /**
     * Share of the total CPU time used by the process between two samples, in percent.
     */
    public static double getProcessCpuRate(double endTotalCpuTime, double endProcessCpuTime
            , double startTotalCpuTime, double startProcessCpuTime) {
        // E.g. 30 process ticks out of 200 total ticks gives 15.0; when both differences are zero
        // the double division yields NaN.
        return 100 * (endProcessCpuTime - startProcessCpuTime) / (endTotalCpuTime - startTotalCpuTime);
    }


    /**
     * Returns runs of 100 consecutive ints starting at evenly spaced points from Integer.MIN_VALUE
     * upward, followed by 500 extra entries.
     */
    public static Integer[] getIntArray() {
        ArrayList<Integer> intArray = new ArrayList<Integer>();
        // About 200 runs of 100 values spread over the whole range; the bound keeps i + step
        // from overflowing.
        for (int i = Integer.MIN_VALUE; i < Integer.MAX_VALUE - Integer.MAX_VALUE / 100; i += Integer.MAX_VALUE / 100) {
            if (i + 100 < Integer.MAX_VALUE) {
                for (int j = 0; j < 100; j++) {
                    intArray.add(i + j);
                }
            }
        }
        for (int k = 0; k < 500; k++) {
            // Math.random() * 0 is always 0, so each of these 500 entries is Integer.MIN_VALUE.
            intArray.add((int) (Integer.MIN_VALUE + Math.random() * 0));
        }
        return intArray.toArray(new Integer[0]);
    }

    /**
     * Both ends are reachable: for min 1 and max 6 the random value in [0,1) maps to [1,7), which
     * truncates to 1 through 6.
     */
    public static int getIntRandom(int min, int max) {
        return (int) (min + Math.random() * (max - min + 1));
    }

    /**
     * Long counterpart of getIntArray, stepping by Long.MAX_VALUE / 100.
     */
    public static Long[] getLongArray() {
        ArrayList<Long> longArray = new ArrayList<Long>();
        // As for int: about 200 runs of 100 values, with no overflow of i.
        for (long i = Long.MIN_VALUE; i < Long.MAX_VALUE - Long.MAX_VALUE / 100; i += Long.MAX_VALUE / 100) {
            if (i + 100 < Long.MAX_VALUE) {
                for (int j = 0; j < 100; j++) {
                    longArray.add(i + j);
                }
            }
        }
        for (int k = 0; k < 500; k++) {
            // As with the int array, the product is 0, so each entry is Long.MIN_VALUE.
            longArray.add((long) (Long.MIN_VALUE + Math.random() * 0));
        }
        return longArray.toArray(new Long[0]);
    }

    public static Double[] getDoubleArray() {
        ArrayList<Double> doubleArray = new ArrayList<Double>();
        // Double.MIN_VALUE is the smallest positive double, not the most negative, so this
        // sequence starts just above zero. Each step multiplies by 10000, about 160 steps up to
        // the top of the range, where i overflows to infinity and the loop ends.
        for (double i = Double.MIN_VALUE; i < Double.MAX_VALUE; i *= 10000) {
            if (i + 100 < Double.MAX_VALUE) {
                for (int j = 0; j < 100; j++) {
                    doubleArray.add(i + j);
                }
            }
        }
        for (int k = 0; k < 500; k++) {
            // Random values from just above zero up to almost Double.MAX_VALUE.
            doubleArray.add(Double.MIN_VALUE + Math.random() * Double.MAX_VALUE);
        }
        return doubleArray.toArray(new Double[0]);
    }

    /**
     * Inputs for string tests: null, empty, the int limits as text, Chinese text, quote marks,
     * single punctuation and regex-special characters, and one long string.
     */
    public static String[] getStringArray() {
        ArrayList<String> stringArray = new ArrayList<String>();


        stringArray.add(null);

        stringArray.add("");

        stringArray.add(Integer.MIN_VALUE + "");

        stringArray.add(Integer.MAX_VALUE + "");

        stringArray.add("我是中文");

        stringArray.add("'");

        stringArray.add("''");

        stringArray.add("/");

        stringArray.add("^");
        stringArray.add("@");
        stringArray.add("$");
        stringArray.add("|");
        stringArray.add("?");


        StringBuffer sb = new StringBuffer();

        // 1000 copies of an 8-character piece give an 8000-character string.
        for (int i = 0; i < 1000; i++) {
            sb.append("test测试测试");
        }

        stringArray.add(sb.toString());


        return stringArray.toArray(new String[0]);

    }

}
