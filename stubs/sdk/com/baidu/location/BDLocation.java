// Stand-in for the Baidu location SDK (com.baidu.location), which can't be had here: only the members the app calls.
package com.baidu.location;

/**
 * One location result: a type code (61 a GPS fix, 161 a network fix, 62 no fix) and, for a fix,
 * its coordinates. A failure carries no coordinates (both 0).
 */
public class BDLocation {
    private final int locType;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, double latitude, double longitude) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
