/*
 * Keeps the most recent location reported to it, in one shared instance. init starts GPSHelper
 * with this object as its listener. Each onUpdate replaces the stored location, and getLocation
 * returns null until the first update arrives.
 */
package com.alnenor.foundation.util.extend;

import android.location.Location;

import com.alnenor.foundation.QileContextHelper;
import com.alnenor.foundation.util.LogUtils;
import com.alnenor.foundation.util.locationutils.GPSHelper;
import com.alnenor.foundation.util.locationutils.LocationTracker;

/**
 * 获取并保存最近一次的地理位置
 */
public class QileLocationHelper implements LocationTracker.LocationUpdateListener {
    private static QileLocationHelper mInstance;

    private Location location;

    private QileLocationHelper() {
    }

    public static QileLocationHelper defaultHelper() {
        if (mInstance == null) {
            mInstance = new QileLocationHelper();
        }
        return mInstance;
    }

    public void init() {
        try {
            // A missing permission shows up as a SecurityException; it is logged, and the helper
            // stays without a location.
            GPSHelper.getInstance(QileContextHelper.getContext()).start(this);
        } catch (SecurityException e) {
            // 没有定位权限
            LogUtils.debug("location: " + e.getMessage());
        }
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public void onUpdate(Location oldLoc, long oldLocTime, Location newLoc, long newLocTime) {
        // Only the newest fix is kept; the old location and both times are ignored.
        location = newLoc;
    }
}
