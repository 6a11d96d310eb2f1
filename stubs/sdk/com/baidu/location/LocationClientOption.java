// Stand-in for the Baidu location SDK (com.baidu.location), which can't be had here: only the members the app calls.
package com.baidu.location;

/**
 * Settings of a LocationClient. Only the scan span changes what the stand-in does: a span of
 * 1000 ms or more repeats the request every span, a smaller one asks once.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    int scanSpan = 0;
    boolean isNeedAddress = false;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
