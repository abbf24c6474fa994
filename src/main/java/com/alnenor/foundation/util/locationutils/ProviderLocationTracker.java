/*
 * Wraps a single LocationManager provider behind the LocationTracker interface. start registers
 * this object for updates, with a minimum interval of one minute and a minimum distance of ten
 * metres. Each onLocationChanged passes the previous and the new fix, with their arrival times, to
 * the listener and then stores the new one. The possibly-stale getters fall back to the provider's
 * last known location when no fix has arrived since start.
 */
package com.alnenor.foundation.util.locationutils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * 单一定位源(网络或GPS)的定位跟踪器
 */
public class ProviderLocationTracker implements LocationListener, LocationTracker {

    // 最小更新距离(米)和最小更新间隔(毫秒)
    private static final long MIN_UPDATE_DISTANCE = 10;
    /**
     * 1000 * 60 = 60000 ms, one minute.
     */
    private static final long MIN_UPDATE_TIME = 1000 * 60;

    public enum ProviderType {
        NETWORK,
        GPS
    }

    private final LocationManager lm;
    private final String provider;

    private Location lastLocation;
    private long lastTime;
    private boolean isRunning;
    private LocationUpdateListener listener;

    public ProviderLocationTracker(Context context, ProviderType type) {
        lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        provider = type == ProviderType.NETWORK ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
    }

    @Override
    public void start() {
        // A second start is ignored, so this object is never registered twice with the
        // LocationManager.
        if (isRunning) {
            return;
        }
        isRunning = true;
        // 只有启动之后得到的位置才算作有效位置
        lastLocation = null;
        lastTime = 0;
        lm.requestLocationUpdates(provider, MIN_UPDATE_TIME, MIN_UPDATE_DISTANCE, this);
    }

    @Override
    public void start(LocationUpdateListener update) {
        start();
        // This replaces any earlier listener, even when the tracker was already running.
        listener = update;
    }

    @Override
    public void stop() {
        if (isRunning) {
            lm.removeUpdates(this);
            isRunning = false;
            // stop also drops the listener, so a later plain start() reports to no one.
            listener = null;
        }
    }

    @Override
    public boolean hasLocation() {
        return lastLocation != null;
    }

    @Override
    public boolean hasPossiblyStaleLocation() {
        return lastLocation != null || lm.getLastKnownLocation(provider) != null;
    }

    @Override
    public Location getLocation() {
        return lastLocation;
    }

    @Override
    public Location getPossiblyStaleLocation() {
        return lastLocation != null ? lastLocation : lm.getLastKnownLocation(provider);
    }

    @Override
    public void onLocationChanged(Location newLoc) {
        long now = System.currentTimeMillis();
        if (listener != null) {
            // On the first fix after start, the old location is null and its time is 0.
            listener.onUpdate(lastLocation, lastTime, newLoc, now);
        }
        lastLocation = newLoc;
        lastTime = now;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
