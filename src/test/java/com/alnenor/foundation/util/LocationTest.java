/*
 * Checks location tracking against Robolectric's shadow LocationManager. The first part checks
 * that the helper started at launch stores a simulated GPS fix. The rest checks that a fresh GPS
 * tracker reports stale fallbacks, passes old and new fixes to its listener, keeps the one-minute
 * minimum interval and goes quiet after stop().
 */
package com.alnenor.foundation.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.alnenor.foundation.QileContextHelper;
import com.alnenor.foundation.util.extend.QileLocationHelper;
import com.alnenor.foundation.util.locationutils.ProviderLocationTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test only: the app's start binds the location helper to this test's LocationManager. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * Builds a fix at the given latitude, with both the wall clock and the elapsed-realtime clock
     * set to now.
     */
    private static Location at(String provider, double latitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(116.4);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void startKeepsTheLatestLocationAndTrackersPassOldAndNew() {
        Context context = QileContextHelper.getContext();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(lm);

        // the start asked for updates from the provider that is on (here GPS: network is off)
        shadow.simulateLocation(at(LocationManager.GPS_PROVIDER, 39.9));
        shadowOf(Looper.getMainLooper()).idle();
        // The delta is 0, so the stored fix must be the simulated one exactly.
        assertEquals(39.9, QileLocationHelper.defaultHelper().getLocation().getLatitude(), 0);

        Location stale = at(LocationManager.GPS_PROVIDER, 10);
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, stale);
        // A new tracker on the same provider, registered separately from the helper.
        ProviderLocationTracker tracker = new ProviderLocationTracker(context, ProviderLocationTracker.ProviderType.GPS);
        final List<Location> olds = new ArrayList<Location>();
        tracker.start((oldLoc, oldLocTime, newLoc, newLocTime) -> olds.add(oldLoc));
        // start cleared the last fix, so only the stale getters see the last known location at
        // latitude 10.
        assertFalse(tracker.hasLocation());
        assertTrue(tracker.hasPossiblyStaleLocation());
        assertEquals(10, tracker.getPossiblyStaleLocation().getLatitude(), 0);

        // This is the first fix after start, so the listener gets a null old location.
        shadow.simulateLocation(at(LocationManager.GPS_PROVIDER, 20));
        // updates come at most once a minute
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // This comes 61 s after the first fix, past the 60 s minimum, so it is delivered with 20
        // as the old location.
        shadow.simulateLocation(at(LocationManager.GPS_PROVIDER, 30));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, olds.size());
        assertNull(olds.get(0));
        assertEquals(20, olds.get(1).getLatitude(), 0);
        assertEquals(30, tracker.getLocation().getLatitude(), 0);
        // Once a fresh fix exists, the stale getter returns that same object instead of the last
        // known one.
        assertSame(tracker.getLocation(), tracker.getPossiblyStaleLocation());

        // stop unregisters the tracker, so the fix at 40 never reaches the listener, even after
        // another full minute.
        tracker.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        shadow.simulateLocation(at(LocationManager.GPS_PROVIDER, 40));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, olds.size());
    }
}
