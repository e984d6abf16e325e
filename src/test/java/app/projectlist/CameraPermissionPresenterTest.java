/*
 * Tests which screen the camera-plan action leads to, with reflective proxies standing in for the
 * device, the permission manager and the event sink. The device answers getReducedMotionObservable
 * with the test's AR flag, and the permission manager answers with the given camera status. The
 * sink runs submitted work at once, so the listener's calls all happen inside closeView, which the
 * tests use as the tap. Each outcome is recorded as a string in order.
 */
package app.projectlist;

import android.app.Application;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.operation.PrioritizedRunnable;
import com.dralanor.scratch.core.event.ValueObservable;
import net.soltezo.Route;
import platform.AppContext;
import platform.PermissionManager;
import platform.PermissionStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * "Plan with the camera" from the projects list: a device without AR gets the dialog that falls
 * back to the manual plan; with AR, an authorized camera opens the AR screen and a refused one
 * sends the user to the camera settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraPermissionPresenterTest {

    /**
     * Outcomes in call order as whole strings: a shown dialog records its dialogId, and a
     * dismissed one adds its positive param as well.
     */
    private final List<String> shown = new ArrayList<>();

    private final ProjectListNavigator.Listener list = new ProjectListNavigator.Listener() {
        @Override public void onDialogShown(Route route) { shown.add("dialog " + route.getParam("dialogId")); }
        // A dismissed dialog adds its positive param, which is how the no-AR test sees the
        // manual-plan fallback.
        @Override public void onDialogDismissed(Route route) {
            shown.add("dialog " + route.getParam("dialogId") + " " + route.getParam("positive"));
        }
        @Override public void onCameraPermissionsGranted() { shown.add("AR screen"); }
        @Override public void onCameraPermissionsRequired() { shown.add("permission prompt"); }
    };

    /**
     * Builds a proxy whose handler answers every interface method; a handler answer of null must
     * not meet a primitive return type, since a proxy throws on that.
     */
    private static <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    /** Runs posted work at once. */
    private final EventSink now = fake(EventSink.class, (proxy, method, args) -> {
        // Runs each submitted runnable on the calling thread, so the presenter's listener calls
        // finish before closeView returns.
        if (method.getName().equals("submit2")) ((PrioritizedRunnable) args[0]).run();
        // isSerial answers true; every other sink method answers null.
        return method.getName().equals("isSerial") ? Boolean.TRUE : null;
    });

    /**
     * Analytics calls are accepted and ignored.
     */
    private final AnalyticsTracker analytics = fake(AnalyticsTracker.class, (proxy, method, args) -> null);

    private void tapCameraPlan(boolean arSupported, PermissionStatus camera) {
        // The AR flag reaches the presenter only through getReducedMotionObservable; every other
        // device method returns null.
        AppContext device = fake(AppContext.class, (proxy, method, args) ->
                method.getName().equals("getReducedMotionObservable") ? ValueObservable.of(arSupported) : null);
        // getPermissionStatus gets the status itself, and every other permission method gets an
        // observable holding it.
        PermissionManager permissions = fake(PermissionManager.class, (proxy, method, args) ->
                method.getName().equals("getPermissionStatus") ? camera : ValueObservable.of(camera));
        CameraPermissionPresenter presenter = new CameraPermissionPresenter(device, permissions, now, analytics);
        presenter.setListener(list);
        presenter.closeView();
    }

    @Test
    public void withoutArTheManualPlanDialogIsShown() {
        tapCameraPlan(false, PermissionStatus.AUTHORIZED);

        // Even with the camera authorized, a device without AR gets only the fallback dialog, and
        // it is dismissed with ROOM_MEASUREMENTS_CREATE_PLAN_MANUALLY as its positive param.
        assertEquals(List.of("dialog AR_UNSUPPORTED_DIALOG_ID ROOM_MEASUREMENTS_CREATE_PLAN_MANUALLY"), shown);
    }

    @Test
    public void withArAnAuthorizedCameraOpensTheArScreenAndARefusedOneTheSettings() {
        tapCameraPlan(true, PermissionStatus.AUTHORIZED);
        // Both taps record into the same list; a denied camera shows the settings dialog rather
        // than calling onCameraPermissionsRequired.
        tapCameraPlan(true, PermissionStatus.DENIED);

        assertEquals(List.of("AR screen", "dialog NAVIGATE_TO_SETTINGS_DIALOG_ID"), shown);
    }
}
