// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process): the lifecycle of the
// whole app, created with the first call and moved by the activities' starts and stops.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Moves one process-wide lifecycle to started or resumed when the first activity starts or
 * resumes, and back when the count returns to zero. The library's owner delays pause and stop by
 * about 700 ms, so a quick activity change such as rotation sends neither; this one sends them at
 * once.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static ProcessLifecycleOwner sInstance;

    private final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);
    private int startedCounter;
    private int resumedCounter;
    private Application registeredWith;

    private ProcessLifecycleOwner() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public static synchronized LifecycleOwner get() {
        if (sInstance == null) {
            sInstance = new ProcessLifecycleOwner();
        }
        return sInstance;
    }

    /** Registers once for the activities of {@code application}; ComponentActivity calls it on create. */
    public static void init(Application application) {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) get();
        if (application == null || owner.registeredWith == application) {
            return;
        }
        owner.registeredWith = application;
        // a new application (process) starts with none of its activities started
        owner.startedCounter = 0;
        owner.resumedCounter = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

            @Override public void onActivityStarted(Activity activity) {
                if (++owner.startedCounter == 1) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                }
            }

            @Override public void onActivityResumed(Activity activity) {
                if (++owner.resumedCounter == 1) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                }
            }

            @Override public void onActivityPaused(Activity activity) {
                if (--owner.resumedCounter == 0) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
            }

            @Override public void onActivityStopped(Activity activity) {
                if (--owner.startedCounter == 0) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                }
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
