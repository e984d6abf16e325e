/*
 * Lists the services the host platform supplies before the container is built.
 * AppModule.configureContainer calls each getter at most once and binds most results in the
 * service registry under the getter's return type. Getter names often differ from the types they
 * return, as with getUserSettings, which yields the EventTracker binding. A few results are
 * wrapped or combined rather than bound directly.
 */
package app.di3;

import app.content.EventSink;
import app.content.StateObserver;
import app.lifecycle.ApplicationStateAndroid;
import app.http.HttpClient;
import json.JsonResolver;
import json.MutableJsonNode;
import app.network.ConnectionTypeSource;
import app.operation.OperationSource;
import app.operation.OrderedQueue;
import app.operation.SerialDelegate;
import app.preferences.Preferences;
import app.view2.ExpressionBuilder;
import app.view2.PlanRepository;
import app.view2.ViewFactory;

import platform.AppContext;
import platform.Localizer;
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

public interface AppComponent {
    /**
     * Stored under LOCAL_STORAGE_BASE_PATH in the map AppModule gives to MutableTemplate; the next
     * getter's path goes under EXTERNAL_TEMP_STORAGE_PATH.
     */
    String getLocalStoragePath();

    String getExternalTempStoragePath();

    Preferences getPreferencesStore();

    AppContext getConfig();

    /**
     * Used as the AppConfig only when the preferences hold no override name that maps to a known
     * environment config.
     */
    AppConfig getConfigOverride();

    /**
     * AppModule passes the AppContext it resolves back from the container, which was bound earlier
     * from getConfig.
     */
    ViewFactory createSyncRunner(final AppContext appConfig);

    EventTracker getUserSettings();

    Notifier getTimeProvider();

    PlanRepository getSessionManager();

    Localizer getCatalogRepository();

    ContentService getSessionCache();

    OrderedQueue getRemoteDataSource();

    OperationSource getIoQueue();

    DistanceCalculator getPriceRepository();

    SerialDelegate getCurrencyFormatter();

    HttpClient getLocationProvider();

    Scheduler.SchedulerFactory getPermissionChecker();

    JsonResolver getPathResolver();

    MutableJsonNode getFileCache();

    ConnectionTypeSource getNetworkClient();

    /**
     * Not bound as is: AppModule wraps it in a LocationUpdateFilter together with the
     * DistanceCalculator.
     */
    LocationProvider getPhotoStore();

    EventSink getAnalytics();

    PermissionManager getCostCodeRepository();

    StateObserver getUiController();

    ExpressionBuilder getEventBus();

    PlacesRepository getNotifications();

    LoadingListener getJsonCodec();

    ApplicationStateAndroid getCrashReporter();

    PermissionRequester getDeviceInfo();

    ScreenDelegate getSyncTask();

    KeyValueStore getProjectRepository();
}
