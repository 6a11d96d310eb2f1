/*
 * A plain bean holding one snapshot of process metrics. Every field has a getter and a setter,
 * with no checks or conversion, so whatever is set is stored and returned unchanged. All fields
 * start at 0 until they are set.
 */
package com.app.framework.utils.testhelper;

/**
 * 某一时刻的运行信息快照，由 TestHelperUtils.getDetailInfo 填写。内存单位 kb，时间单位毫秒，CPU 时间单位 jiffies。
 */
public class TestInfo {

    private long currentTime;
    private long appCpuTime;
    private long totalCpuTime;
    private long freeMemory;
    private long totalMemory;
    private long maxMemory;
    /**
     * rxBytes and txBytes are counted in bytes, not in kb like the memory fields.
     */
    private long rxBytes;
    private long txBytes;
    private int totalThread;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getAppCpuTime() {
        return appCpuTime;
    }

    public void setAppCpuTime(long appCpuTime) {
        this.appCpuTime = appCpuTime;
    }

    public long getTotalCpuTime() {
        return totalCpuTime;
    }

    public void setTotalCpuTime(long totalCpuTime) {
        this.totalCpuTime = totalCpuTime;
    }

    public long getFreeMemory() {
        return freeMemory;
    }

    public void setFreeMemory(long freeMemory) {
        this.freeMemory = freeMemory;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public long getMaxMemory() {
        return maxMemory;
    }

    public void setMaxMemory(long maxMemory) {
        this.maxMemory = maxMemory;
    }

    public long getRxBytes() {
        return rxBytes;
    }

    public void setRxBytes(long rxBytes) {
        this.rxBytes = rxBytes;
    }

    public long getTxBytes() {
        return txBytes;
    }

    public void setTxBytes(long txBytes) {
        this.txBytes = txBytes;
    }

    public int getTotalThread() {
        return totalThread;
    }

    public void setTotalThread(int totalThread) {
        this.totalThread = totalThread;
    }
}
