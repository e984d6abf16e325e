/*
 * Factory that stores seven sources and, on each get, pulls one value from every source and builds
 * a new PrepareFailure from them, caching nothing. create mirrors the constructor, and newInstance
 * builds directly from values already in hand.
 */
package app.perf.bootstrap;

import I3.j_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

public final class PerfInitializerFactory implements wf.a_2 {
    /**
     * Sources are only stored here; none is queried until get runs.
     */
    private final wf.a_2<com.google.firebase.f_2> contextProvider;
    private final wf.a_2<K5.b_2<c_2>> remoteConfigProvider;
    private final wf.a_2<L5.e_2> installationsProvider;
    private final wf.a_2<K5.b_2<j_2>> transportProvider;
    private final wf.a_2<RemoteConfigManager> remoteConfigManagerProvider;
    private final wf.a_2<com.google.firebase.perf.config.a_2> perfConfigProvider;
    private final wf.a_2<SessionManager> sessionManagerProvider;

    public PerfInitializerFactory(wf.a_2<com.google.firebase.f_2> contextProvider, wf.a_2<K5.b_2<c_2>> remoteConfigProvider, wf.a_2<L5.e_2> installationsProvider, wf.a_2<K5.b_2<j_2>> transportProvider, wf.a_2<RemoteConfigManager> remoteConfigManagerProvider, wf.a_2<com.google.firebase.perf.config.a_2> perfConfigProvider, wf.a_2<SessionManager> sessionManagerProvider) {
        this.contextProvider = contextProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.installationsProvider = installationsProvider;
        this.transportProvider = transportProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.perfConfigProvider = perfConfigProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same seven sources in the same order.
     */
    public static PerfInitializerFactory create(wf.a_2<com.google.firebase.f_2> contextProvider, wf.a_2<K5.b_2<c_2>> remoteConfigProvider, wf.a_2<L5.e_2> installationsProvider, wf.a_2<K5.b_2<j_2>> transportProvider, wf.a_2<RemoteConfigManager> remoteConfigManagerProvider, wf.a_2<com.google.firebase.perf.config.a_2> perfConfigProvider, wf.a_2<SessionManager> sessionManagerProvider) {
        return new PerfInitializerFactory(contextProvider, remoteConfigProvider, installationsProvider, transportProvider, remoteConfigManagerProvider, perfConfigProvider, sessionManagerProvider);
    }

    /**
     * Bypasses the sources and passes its arguments through unchanged, in the same order as the
     * fields.
     */
    public static PrepareFailure newInstance(com.google.firebase.f_2 app, K5.b_2<c_2> remoteConfig, L5.e_2 installations, K5.b_2<j_2> transport, RemoteConfigManager remoteConfigManager, com.google.firebase.perf.config.a_2 perfConfig, SessionManager sessionManager) {
        return new PrepareFailure(app, remoteConfig, installations, transport, remoteConfigManager, perfConfig, sessionManager);
    }

    @Override
    public PrepareFailure get() {
        // Each call queries all seven sources once, in field order, so two calls yield two
        // separate instances and may see different source values.
        return newInstance(this.contextProvider.get(), this.remoteConfigProvider.get(), this.installationsProvider.get(), this.transportProvider.get(), this.remoteConfigManagerProvider.get(), this.perfConfigProvider.get(), this.sessionManagerProvider.get());
    }
}
