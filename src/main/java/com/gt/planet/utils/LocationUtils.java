/*
 * Keeps one process-wide instance holding the application context. showLocation makes no location
 * request: it asks every enabled provider for its last known fix and keeps the newest, so the
 * result may be old or null.
 */
package com.gt.planet.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

/**
 * The device's location, as the phone last knew it.
 */
public class LocationUtils {

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile LocationUtils instance;

    private final Context context;

    private LocationUtils(Context context) {
        // The application context is kept, so the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * The newest last known location of the enabled providers (GPS, network, passive); null when
     * the app may not read the location or none is known.
     */
    public Location showLocation() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            // Newest fix wins: a GPS fix timed 1000 and a network fix timed 5000 give the network
            // fix; on equal times the first stays.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
