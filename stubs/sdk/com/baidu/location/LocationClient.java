// Stand-in for the Baidu location SDK (com.baidu.location), which can't be had here: only the members the app calls.
// It reads the host's last known location from android.location.LocationManager (a Robolectric test sets one with
// shadowOf(locationManager).setLastKnownLocation) instead of asking Baidu's service.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * After start() it hands the last known location to every registered listener on the main
 * looper, at once and then every scan span (when the span is 1000 ms or more) until stop().
 * A GPS fix has type 61, a fix from any other provider 161; with no fix the type is 62 and the
 * coordinates are 0.
 */
public class LocationClient {
    private static final int TYPE_GPS_FIX = 61;
    private static final int TYPE_NO_FIX = 62;
    private static final int TYPE_NETWORK_FIX = 161;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            } else {
                started = false;
            }
            BDLocation location = lastKnownLocation();
            // A listener may register another listener or stop the client while it is told.
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Starts scanning; a call while already started changes nothing.
     */
    public void start() {
        if (started) return;
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    private BDLocation lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            List<String> providers = new ArrayList<>(manager.getAllProviders());
            // A GPS fix is preferred over the others.
            if (providers.remove(LocationManager.GPS_PROVIDER)) {
                providers.add(0, LocationManager.GPS_PROVIDER);
            }
            for (String provider : providers) {
                Location location;
                try {
                    location = manager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    location = null;
                }
                if (location != null) {
                    int type = LocationManager.GPS_PROVIDER.equals(provider) ? TYPE_GPS_FIX : TYPE_NETWORK_FIX;
                    return new BDLocation(type, location.getLatitude(), location.getLongitude());
                }
            }
        }
        return new BDLocation(TYPE_NO_FIX, 0, 0);
    }
}
