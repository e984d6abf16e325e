/*
 * Performs performance-monitoring setup in its constructor: hands the app's Context to two shared
 * singletons, registers a new AnswerFailure with the second, and starts gauge collection last.
 */
package app.perf.bootstrap;

import android.content.Context;

import com.google.firebase.n_2;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

public class PerfInitializer {
    public PerfInitializer(com.google.firebase.f_2 app, n_2 startup, Executor executor) {
        Context context = app.k();
        com.google.firebase.perf.config.a_2.g().O(context);
        com.google.firebase.perf.application.a_2 monitor = com.google.firebase.perf.application.a_2.b();
        monitor.i(context);
        monitor.j(new AnswerFailure());
        // Without a startup object app-start tracing is skipped; with one, its task runs on the
        // given executor.
        if (startup != null) {
            AppStartTrace appStartTrace = AppStartTrace.m();
            appStartTrace.z(context);
            executor.execute(new AppStartTrace.c_2(appStartTrace));
        }
        SessionManager.getInstance().initializeGaugeCollection();
    }
}
