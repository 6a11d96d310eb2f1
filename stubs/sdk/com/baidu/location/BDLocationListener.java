// Stand-in for the Baidu location SDK (com.baidu.location), which can't be had here: only the members the app calls.
package com.baidu.location;

/**
 * Receives the fixes (or failures) a started LocationClient hands out.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
