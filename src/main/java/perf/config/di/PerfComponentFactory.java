/*
 * Assembles a performance tracker component from a PerfModule. The builder needs a module through
 * setModule before build. The component then creates one provider per dependency from that module
 * and passes all seven into the factory that produces the tracker, which tracker() exposes.
 */
package perf.config.di;

import bootstrap.PerfInitializerFactory_Factory;
import bootstrap.PerfTracker;
import callback.Lazy;
import config.ConfigResolver;
import inject.CachingProviders;
import util.Checks;
import modules.ConfigResolverModule_ProvideConfigResolverFactory;
import modules.FirebaseAppModule_ProvideFirebaseAppFactory;
import modules.PerfConfigModule_ProvidePerfConfigFactory;
import modules.PerfModule;
import modules.RemoteConfigLazyModule_ProvideRemoteConfigLazyFactory;
import modules.RemoteConfigManagerModule_ProvideRemoteConfigManagerFactory;
import modules.RemoteConfigModule_ProvideRemoteConfigFactory;
import modules.SessionManagerModule_ProvideSessionManagerFactory;
import provider.ValueProvider;
import remoteconfig.RemoteConfigHandle;

import com.google.firebase.f_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public final class PerfComponentFactory {
  public static PerfComponentFactory.PerfComponentBuilder builder() {
    return new PerfComponentFactory.PerfComponentBuilder();
  }

  public static final class PerfComponentBuilder {
    /**
     * Stays null until setModule is called, and build checks it through Checks.requireSet.
     */
    private PerfModule module;

    private PerfComponentBuilder() {
    }

    public PerfComponentFactory.PerfComponentBuilder setModule(final PerfModule module) {
      // The module goes through Checks.requireNonNull before it is stored. The builder is returned
      // so calls can be chained.
      this.module = Checks.requireNonNull(module);
      return this;
    }

    public PerfComponent build() {
      Checks.requireSet(module, PerfModule.class);
      return new PerfComponentImpl(module);
    }
  }

  private static final class PerfComponentImpl implements PerfComponent {
    private final PerfComponentImpl self = this;

    /**
     * Each provider field is assigned only in initialize, where it is fed into the tracker
     * provider.
     */
    private ValueProvider<f_2> firebaseAppProvider;

    private ValueProvider<Lazy<com.google.firebase.remoteconfig.c_2>> remoteConfigProvider;

    private ValueProvider<ConfigResolver> configResolverProvider;

    private ValueProvider<Lazy<RemoteConfigHandle>> remoteConfigLazyProvider;

    private ValueProvider<RemoteConfigManager> remoteConfigManagerProvider;

    private ValueProvider<com.google.firebase.perf.config.a_2> perfConfigProvider;

    private ValueProvider<SessionManager> sessionManagerProvider;

    private ValueProvider<PerfTracker> trackerProvider;

    private PerfComponentImpl(PerfModule module) {

      initialize(module);
    }

    /**
     * Order matters here. The seven dependency providers must be assigned before the tracker
     * factory is created, because their current field values are passed into it, and moving the
     * last assignment earlier would pass nulls.
     */
    private void initialize(final PerfModule module) {
      this.firebaseAppProvider = FirebaseAppModule_ProvideFirebaseAppFactory.create(module);
      this.remoteConfigProvider = RemoteConfigModule_ProvideRemoteConfigFactory.create(module);
      this.configResolverProvider = ConfigResolverModule_ProvideConfigResolverFactory.create(module);
      this.remoteConfigLazyProvider = RemoteConfigLazyModule_ProvideRemoteConfigLazyFactory.create(module);
      this.remoteConfigManagerProvider = RemoteConfigManagerModule_ProvideRemoteConfigManagerFactory.create(module);
      this.perfConfigProvider = PerfConfigModule_ProvidePerfConfigFactory.create(module);
      this.sessionManagerProvider = SessionManagerModule_ProvideSessionManagerFactory.create(module);
      // The tracker is created once and then reused
      this.trackerProvider = CachingProviders.cache(PerfInitializerFactory_Factory.create(firebaseAppProvider, remoteConfigProvider, configResolverProvider, remoteConfigLazyProvider, remoteConfigManagerProvider, perfConfigProvider, sessionManagerProvider));
    }

    @Override
    public PerfTracker tracker() {
      // Delegates to the tracker provider built in initialize.
      return trackerProvider.get();
    }
  }
}
