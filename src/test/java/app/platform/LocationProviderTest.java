package app.platform;

import android.app.Application;
import android.location.Location;

import app.geo.GeoPoint;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.google.android.gms.location.LocationServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import platform.PermissionManager;
import platform.PermissionStatus;
import platform.PermissionType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationProviderTest {

    private static PermissionManager locationPermission(PermissionStatus status) {
        return new PermissionManager() {
            @Override
            public PermissionStatus getPermissionStatus(PermissionType permissionType) {
                return status;
            }

            @Override
            public SCRATCHObservable<PermissionStatus> getPermissionStatusObservable(PermissionType permissionType) {
                throw new UnsupportedOperationException();
            }
        };
    }

    private static List<GeoPoint> positionsSeen(PermissionStatus status) {
        Application app = RuntimeEnvironment.getApplication();
        Location montreal = new Location("test");
        montreal.setLatitude(45.5019);
        montreal.setLongitude(-73.5674);
        LocationServices.getFusedLocationProviderClient(app).setMockMode(true);
        LocationServices.getFusedLocationProviderClient(app).setMockLocation(montreal);

        LocationProvider provider = new LocationProvider(app, locationPermission(status));
        List<GeoPoint> seen = new ArrayList<>();
        provider.getLocationObservable().subscribe((disposable, point) -> seen.add(point));
        // The dealer tab calls stop() once location is authorized: that is where updates are asked for.
        provider.stop();
        ShadowLooper.idleMainLooper();
        return seen;
    }

    @Test
    public void authorizedLocationReachesTheDealerMap() {
        List<GeoPoint> seen = positionsSeen(PermissionStatus.AUTHORIZED);
        assertTrue(!seen.isEmpty());
        assertEquals(45.5019, seen.get(seen.size() - 1).getLatitude(), 1e-9);
        assertEquals(-73.5674, seen.get(seen.size() - 1).getLongitude(), 1e-9);
    }

    @Test
    public void withoutPermissionNoPositionIsAsked() {
        assertTrue(positionsSeen(PermissionStatus.DENIED).isEmpty());
    }
}
