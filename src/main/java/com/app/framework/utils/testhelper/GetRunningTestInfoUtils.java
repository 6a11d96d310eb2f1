/*
 * Samples counters from /proc, the Java runtime, TrafficStats and the thread count. Each method
 * reads fresh values and returns a single number. The two file readers share readFirstLine, which
 * returns null on any IOException so its callers can fall back to 0.
 */
package com.app.framework.utils.testhelper;

import android.net.TrafficStats;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 读取当前进程的运行信息：时间、CPU 时间（/proc，jiffies）、Java 堆内存（kb）、某个 uid 的收发字节数、线程数。
 * 读不到时返回 0。
 */
public class GetRunningTestInfoUtils {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * 本进程的 CPU 时间：/proc/self/stat 的 utime+stime+cutime+cstime。
     */
    public static long getAppCpuTime() {
        String line = readFirstLine("/proc/self/stat");
        if (line == null) {
            return 0;
        }
        // 第二项（进程名）可能含空格，从右括号之后开始数
        String[] fields = line.substring(line.lastIndexOf(')') + 2).split(" ");
        // After the cut, index 0 is the state field (field 3), so indexes 11 to 14 are fields 14
        // to 17: utime, stime, cutime and cstime. For example, "1234 (my app) S ..." is cut to
        // start at "S".
        return Long.parseLong(fields[11]) + Long.parseLong(fields[12]) + Long.parseLong(fields[13]) + Long.parseLong(fields[14]);
    }

    /**
     * 整机 CPU 时间：/proc/stat 第一行各项之和。
     */
    public static long getTotalCpuTime() {
        String line = readFirstLine("/proc/stat");
        if (line == null) {
            return 0;
        }
        long total = 0;
        String[] fields = line.trim().split("\\s+");
        // Starts at 1 to skip the leading cpu label; the remaining values are time counters in
        // jiffies.
        for (int i = 1; i < fields.length; i++) {
            total += Long.parseLong(fields[i]);
        }
        return total;
    }

    public static long getFreeMemory() {
        // Divides bytes by 1024, so the result is in kb, truncated.
        return Runtime.getRuntime().freeMemory() / 1024;
    }

    public static long getTotalMemory() {
        return Runtime.getRuntime().totalMemory() / 1024;
    }

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory() / 1024;
    }

    public static long getRxBytes(int uid) {
        long bytes = TrafficStats.getUidRxBytes(uid);
        // UNSUPPORTED is turned into 0, matching the fallback used by the file readers.
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    public static long getTxBytes(int uid) {
        long bytes = TrafficStats.getUidTxBytes(uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
    }

    public static int getTotalThread() {
        return Thread.activeCount();
    }

    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
