/*
 * Builds the application's service registry at startup from the platform-supplied AppComponent.
 * configureContainer binds, in a fixed order, a JSON-backed translator, the platform services, the
 * chosen AppConfig and a storage-path template. It then wraps or combines a few services (location
 * filtering, screen preparation, remote config) and finally starts four services. Later steps
 * resolve services from the same registry, so they must stay below the bindings they read.
 */
package app.di3;

import app.preferences.LocationUpdateFilter;
import app.preferences.RemoteConfig;
import app.analytics.UserPropertiesTracker;
import app.content.EventSink;
import app.content.StateObserver;
import app.lifecycle.AppLifecycle;
import app.res.InjectionScope;
import app.di2.ServiceRegistry;
import app.env.ConfigOverride;
import app.env.ProductionConfig;
import app.env.ScreenPreparer;
import app.env.StagingConfig;
import app.env.Test21Config;
import app.env.Test22Config;
import errormapping.ErrorMapper;
import app.floorplan4.FloorPlanItem;
import app.http.HttpClient;
import json.JsonResolver;
import json.MutableJsonNode;
import lifecycle.Startable;
import app.localization2.JsonLocalizer;
import app.localization2.Localizer;
import app.migration.MigrationRunner;
import app.network.ConnectionTypeSource;
import app.operation.OperationSource;
import app.operation.OrderedQueue;
import app.operation.SerialDelegate;
import app.preferences.Preferences;
import app.providers.ProjectSyncManager;
import app.settings.SettingsService;
import app.settings.AppSettings;
import app.storage.LocalStorage;
import app.storage.LocalStorageImpl;
import app.template.MutableTemplate;
import app.template.TemplateEngine;
import time.Clock;
import time.RealClock;
import auth.ValidationErrorParser;
import app.view2.PlanRepository;
import app.view2.ViewFactory;

import platform.AppContext;
import platform.ContentService;
import platform.DistanceCalculator;
import platform.EventTracker;
import platform.KeyValueStore;
import platform.LoadingListener;
import platform.LocationProvider;
import platform.Notifier;
import platform.PermissionManager;
import platform.PermissionRequester;
import platform.PlacesRepository;
import platform.ScreenDelegate;

import timer.Scheduler;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class AppModule {
    /**
     * Loads the bundled translations from the classpath resource and sets English as the default
     * locale. An IOException, including one thrown while closing the stream, is rethrown
     * unchecked, so startup fails rather than continuing without a translator.
     */
    private static Localizer createTranslator() {
        final JsonLocalizer localizer = new JsonLocalizer();
        try(InputStream inputStream = AppModule.class.getResourceAsStream("/generated_translations.json")) {
            localizer.loadFromStream(inputStream);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        localizer.selectDefaultLocale("en");
        return localizer;
    }

    /**
     * An override saved in preferences takes precedence; otherwise the component's own config is
     * used. Example: a stored name of PRODUCTION yields a ProductionConfig whatever config the
     * component supplies.
     */
    private static AppConfig pickConfig(final AppComponent component, final Preferences preferencesStore) {
        final AppConfig configOverride = readConfigOverride(preferencesStore);
        if (configOverride != null) {
            return configOverride;
        } else {
            return component.getConfigOverride();
        }
    }

    /**
     * Maps the name stored under configOverrideKey to an environment config. It returns null, so
     * the caller falls back, in three cases: no name is stored, valueOf rejects the name, or the
     * enum constant has no case below. valueOf matches exactly and is case-sensitive, so "STAGING"
     * yields StagingConfig while "staging" is rejected.
     */
    private static AppConfig readConfigOverride(final Preferences preferences) {
        final String configOverrideName = preferences.getString("configOverrideKey", null);
        if (configOverrideName == null) {
            return null;
        }
        try {
            final ConfigOverride configOverride = ConfigOverride.valueOf(configOverrideName);
            switch (configOverride) {
                case STAGING:
                    return new StagingConfig();
                case TEST2_1:
                    return new Test21Config();
                case TEST2_2:
                    return new Test22Config();
                case PRODUCTION:
                    return new ProductionConfig();
                default:
                    return null;
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Seeds the template with the two storage paths from the component; a HashMap accepts null
     * values, so a null path is stored rather than rejected.
     */
    private static Map<String, Object> createStorageMap(final AppComponent component) {
        @SuppressWarnings("Java8MapApi") final Map<String, Object> root = new HashMap<>();
        root.put("LOCAL_STORAGE_BASE_PATH", component.getLocalStoragePath());
        root.put("EXTERNAL_TEMP_STORAGE_PATH", component.getExternalTempStoragePath());
        return root;
    }

    public static void configureContainer(final AppComponent appComponent) {
        // Every binding below goes into this one registry.
        final ServiceRegistry container = InjectionScope.get();

        final Preferences preferences = appComponent.getPreferencesStore();
        // The translator is bound first, before any service is resolved from the container.
        final Localizer translator = createTranslator();
        container.bindInstance(Localizer.class, translator);

        container.bindInstance(Preferences.class, preferences);
        container.bindInstance(AppContext.class, appComponent.getConfig());
        container.bindInstance(EventTracker.class, appComponent.getUserSettings());
        container.bindInstance(Notifier.class, appComponent.getTimeProvider());

        // SettingsService is resolved only after the translator, preferences, AppContext,
        // EventTracker and Notifier are bound, so any of these it needs are already available.
        final SettingsService settingsService = container.resolveClass(SettingsService.class);
        // The config is chosen and bound before the template so that settingsService.configure
        // below receives both.
        final AppConfig config = pickConfig(appComponent, preferences);
        container.bindInstance(AppConfig.class, config);
        // One MutableTemplate is bound under both TemplateEngine and MutableTemplate, so readers
        // and writers share the same map of values.
        final MutableTemplate mutableTemplate = new MutableTemplate(createStorageMap(appComponent));
        container.bindInstance(TemplateEngine.class, mutableTemplate);
        container.bindInstance(MutableTemplate.class, mutableTemplate);
        settingsService.configure(mutableTemplate, config);

        final LocalStorage storage = new LocalStorageImpl();
        container.bindInstance(platform.Localizer.class, appComponent.getCatalogRepository());
        container.bindInstance(ContentService.class, appComponent.getSessionCache());
        container.bindInstance(OrderedQueue.class, appComponent.getRemoteDataSource());
        final OperationSource operationSource = appComponent.getIoQueue();
        container.bindInstance(OperationSource.class, operationSource);
        // Kept in a local because the same calculator also feeds the LocationUpdateFilter bound
        // further down.
        final DistanceCalculator driverStateChecker = appComponent.getPriceRepository();
        container.bindInstance(DistanceCalculator.class, driverStateChecker);
        container.bindInstance(SerialDelegate.class, appComponent.getCurrencyFormatter());
        container.bindInstance(HttpClient.class, appComponent.getLocationProvider());
        container.bindInstance(Scheduler.SchedulerFactory.class, appComponent.getPermissionChecker());
        container.bindInstance(JsonResolver.class, appComponent.getPathResolver());
        container.bindInstance(MutableJsonNode.class, appComponent.getFileCache());
        container.bindInstance(ConnectionTypeSource.class, appComponent.getNetworkClient());
        container.bindInstance(LocalStorage.class, storage);
        container.bindInstance(ErrorMapper.class, new ValidationErrorParser());
        container.bindInstance(Clock.class, new RealClock());
        container.bindInstance(EventSink.class, appComponent.getAnalytics());
        container.bindInstance(PermissionManager.class, appComponent.getCostCodeRepository());
        // Consumers asking for LocationProvider receive this LocationUpdateFilter, which wraps the
        // platform provider from getPhotoStore with the distance calculator, not the raw platform
        // provider.
        container.bindInstance(LocationProvider.class, new LocationUpdateFilter(appComponent.getPhotoStore(), driverStateChecker));
        container.bindInstance(StateObserver.class, appComponent.getUiController());
        container.bindInstance(LocalStorage.class, new LocalStorageImpl());
        container.bindInstance(PlacesRepository.class, appComponent.getNotifications());
        container.bindInstance(LoadingListener.class, appComponent.getJsonCodec());
        container.bindInstance(AppLifecycle.class, appComponent.getCrashReporter());
        container.bindInstance(PermissionRequester.class, appComponent.getDeviceInfo());

        // The screen delegate gets a ScreenPreparer built from the configured settings service
        // before it is bound, so whoever resolves it receives it with the preparer attached.
        final ScreenDelegate screenDelegate = appComponent.getSyncTask();
        screenDelegate.attach(ScreenPreparer.create(settingsService));
        container.bindInstance(ScreenDelegate.class, screenDelegate);
        container.bindInstance(PlanRepository.class, appComponent.getSessionManager());
        // AppContext is read back from the container rather than from the component, so the sync
        // runner gets the bound instance.
        container.bindInstance(ViewFactory.class, appComponent.createSyncRunner(container.resolveClass(AppContext.class)));

        final KeyValueStore store = appComponent.getProjectRepository();
        // RemoteConfig shares the OperationSource bound above with the rest of the app.
        container.bindInstance(RemoteConfig.class, new RemoteConfig(store, operationSource));
        // Sets a static field, so every FloorPlanItem uses this renderer. Afterwards four services
        // are resolved and started in order. Each is cast to Startable, so a class that does not
        // implement it stops startup with a ClassCastException.
        FloorPlanItem.renderer = appComponent.getEventBus();
        ((Startable) container.resolveClass(AppSettings.class)).start();
        ((Startable) container.resolveClass(MigrationRunner.class)).start();
        ((Startable) container.resolveClass(UserPropertiesTracker.class)).start();
        ((Startable) container.resolveClass(ProjectSyncManager.class)).start();
    }
}
