/*
 * Drives UserSessionRefreshInterceptor with TokenService and AuthManager proxies that count their
 * calls. Each refresh promise comes from the first event of the refreshed subject, so the test
 * decides when and how a refresh ends by emitting on or failing that subject. Two 401s arrive
 * while a refresh is open, the refresh then fails, and the log-out, error message and resumed
 * calls are checked; a 500 afterwards must start no refresh.
 */
package auth;

import android.app.Application;

import app.auth.AuthManager;
import app.auth.SessionState;
import app.auth.TokenService;
import app.operation.ScratchError;
import app.operation.TaskError;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Observables;
import com.dralanor.scratch.core.event.Promise;
import interceptor.Interception;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user session's 401 rule: one refresh at a time, the others wait for it; a failed refresh logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSessionRefreshInterceptorTest {
    /**
     * Nothing is emitted until the test does, so every refresh promise stays open until then.
     */
    private final BehaviorSubject<SessionState> refreshed = Observables.createSubject();
    private int refreshes;
    private int logOuts;

    /**
     * Only refreshUserToken is answered; any other method throws UnsupportedOperationException so
     * an unexpected call fails the test.
     */
    private final TokenService tokens = (TokenService) Proxy.newProxyInstance(TokenService.class.getClassLoader(),
            new Class<?>[]{TokenService.class}, (proxy, method, args) -> {
                if (!method.getName().equals("refreshUserToken")) throw new UnsupportedOperationException(method.getName());
                refreshes++;
                return Promise.fromObservable(refreshed.first());
            });

    private final AuthManager auth = (AuthManager) Proxy.newProxyInstance(AuthManager.class.getClassLoader(),
            new Class<?>[]{AuthManager.class}, (proxy, method, args) -> {
                // Only logOut is answered, counted and given null as its result; any other call
                // throws.
                if (!method.getName().equals("logOut")) throw new UnsupportedOperationException(method.getName());
                logOuts++;
                return null;
            });

    @Test
    public void a401DuringARefreshWaitsForItAndAFailedRefreshLogsOut() {
        UserSessionRefreshInterceptor interceptor = new UserSessionRefreshInterceptor(tokens, auth);
        List<TaskError> unauthorized = Collections.singletonList(new ScratchError(401, "Invalid or expired access token"));
        List<String> resumed = new ArrayList<>();
        List<TaskError> failed = new ArrayList<>();

        Interception.Pending first = interceptor.intercept(() -> resumed.add("first"), unauthorized);
        // The error callback is set before start, so the first call can report the failed refresh
        // to failed.
        first.setErrorCallback(failed::add);
        first.start();
        Interception.Pending second = interceptor.intercept(() -> resumed.add("second"), unauthorized);
        // The second 401 arrives while the first refresh is open: no second refresh starts, and
        // the call is kept waiting.
        second.start();
        assertEquals(1, refreshes);
        assertTrue(second.shouldRetry());

        refreshed.error(new ScratchError(400, "Invalid refresh token"));
        // Runs the work queued on Robolectric's main looper before the checks below.
        ShadowLooper.idleMainLooper();
        assertEquals(1, logOuts);
        // The call that started the refresh fails with this message and is never resumed, so
        // "first" stays out of resumed.
        assertEquals("Unable to refresh", failed.get(0).getMessage());
        // The waiting call is let go again (it meets the logged-out session itself).
        assertEquals(Collections.singletonList("second"), resumed);
        assertFalse(second.shouldRetry());

        // Any other error passes through without a refresh.
        assertFalse(interceptor.intercept(() -> resumed.add("third"), Collections.singletonList(new ScratchError(500, "down"))).shouldRetry());
        assertEquals(1, refreshes);
    }
}
