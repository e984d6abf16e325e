package app.base;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import app.di3.AppConfig;

import app.key.ServiceKey;

import app.network.NetworkMonitor;

import app.operation.MainThreadQueue;

import app.platform.AndroidPermissionManager;

import apprating.AppRatingPolicy;

import annotation.AnnotationValues;

import com.solvodex.app.base.BaseActivity;

import viewmodel2.ViewModelFactory;

/**
 * Fills the service fields of a BaseActivity. Every key is looked up by class alone, with empty
 * annotation values.
 */
public final class BaseViewInjector extends Injector<BaseActivity> {

    public BaseViewInjector(ServiceRegistry registry) {
        super(registry);
    }

    /**
     * MainActivityInjector and AppInjector reach this through the registry to fill the inherited
     * fields.
     */
    @Override
    public void inject(BaseActivity instance) {
        instance.connectivityService = registry.resolve(ServiceKey.get(NetworkMonitor.class), AnnotationValues.empty());
        instance.navigator = registry.resolve(ServiceKey.get(AppConfig.class), AnnotationValues.empty());
        instance.viewModelComponentFactory = registry.resolve(ServiceKey.get(ViewModelFactory.class), AnnotationValues.empty());
        instance.uiThreadDispatchQueue = registry.resolve(ServiceKey.get(MainThreadQueue.class), AnnotationValues.empty());
        instance.permissionService = registry.resolve(ServiceKey.get(AndroidPermissionManager.class), AnnotationValues.empty());
        instance.appRatingService = registry.resolve(ServiceKey.get(AppRatingPolicy.class), AnnotationValues.empty());
    }
}
