/*
 * Contract for a tracker that starts, stops and reports current or possibly stale locations;
 * GPSHelper passes it a listener.
 */
package com.alnenor.foundation.util.locationutils;

import android.location.Location;

/**
 * 定位跟踪器
 *
 */
public interface LocationTracker {
    public void start();

    public void start(LocationUpdateListener update);

    public void stop();

    public boolean hasLocation();

    public boolean hasPossiblyStaleLocation();

    public Location getLocation();

    public Location getPossiblyStaleLocation();

    /**
     * Callback given the old and new locations, each paired with a time value.
     */
    interface LocationUpdateListener {
        public void onUpdate(Location oldLoc, long oldLocTime, Location newLoc,
                             long newLocTime);
    }

}
