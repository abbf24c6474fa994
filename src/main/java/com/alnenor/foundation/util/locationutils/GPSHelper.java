/*
 * Singleton that checks whether network or GPS location is enabled and runs one provider tracker.
 * start refreshes the flags, builds the tracker once (preferring network over GPS) and passes it
 * the listener; later starts reuse that tracker, and stop forwards to it.
 */
package com.alnenor.foundation.util.locationutils;

import android.content.Context;
import android.location.LocationManager;

/**
 * GPS帮助类
 *
 */
public class GPSHelper {
    private static GPSHelper instance;
    private Context context;

    private boolean isNetworkEnable;
    private boolean isGPSEnable;


    private ProviderLocationTracker locationTracker;

    private GPSHelper() {
    }

    public static GPSHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (GPSHelper.class) {
                if (instance == null) {
                    instance = new GPSHelper();
                }
            }
        }
        // Each call replaces the stored context, so later provider checks use the latest caller's
        // context.
        instance.context = context;
        return instance;
    }


    public boolean isLocationEnable() {
        LocationManager lManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // These cached flags are read by start to pick the provider.
        isNetworkEnable = lManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        isGPSEnable = lManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isNetworkEnable || isGPSEnable;
    }

    public void start(LocationTracker.LocationUpdateListener listener) {
        if (isLocationEnable()) {
            if (locationTracker == null) {
                if (isNetworkEnable) {
                    locationTracker = new ProviderLocationTracker(context, ProviderLocationTracker.ProviderType.NETWORK);
                } else if (isGPSEnable) {
                    locationTracker = new ProviderLocationTracker(context, ProviderLocationTracker.ProviderType.GPS);
                }
            }
            // Cannot be null here, because a passing enabled check means one branch above built
            // the tracker.
            locationTracker.start(listener);
        }

    }

    public void stop() {
        if (locationTracker != null) {
            locationTracker.stop();
        }
    }


}
