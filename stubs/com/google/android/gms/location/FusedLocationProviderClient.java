// Stands in for Play services' FusedLocationProviderClient (com.google.android.gms:play-services-location).
// The device's position is the platform LocationManager's last known GPS/network fix (none unless the
// host has one); registered callbacks hear it when they register.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The last known fix comes from the platform LocationManager, GPS first and then network, rather
 * than from the fused provider.
 */
public class FusedLocationProviderClient {
    private static final Map<LocationCallback, Looper> CALLBACKS = Collections.synchronizedMap(new LinkedHashMap<>());

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(currentLocation());
    }

    /**
     * The request is ignored, and the callback hears at most one fix: the last known one, at
     * registration. Play services keeps sending updates at the requested rate until the callback
     * is removed.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        CALLBACKS.put(callback, looper == null ? Looper.getMainLooper() : looper);
        Location location = currentLocation();
        if (location != null) {
            deliver(callback, looper == null ? Looper.getMainLooper() : looper, location);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        CALLBACKS.remove(callback);
        return Tasks.forResult(null);
    }

    private static void deliver(LocationCallback callback, Looper looper, Location location) {
        new Handler(looper).post(() -> {
            if (CALLBACKS.containsKey(callback)) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        });
    }

    private Location currentLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
