/*
 * Sets six service fields on a BaseActivity, each resolved from the shared ServiceRegistry by its
 * class key with no annotation qualifiers. Other injectors reach this one by asking the registry
 * for the BaseActivity injector and calling it on a subclass instance.
 */
package app.base;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import app.di3.AppConfig;

import app.inject.BindingKey;

import app.network.NetworkMonitor;

import app.operation.MainThreadQueue;

import app.platform.AndroidPermissionManager;

import apprating.AppRatingPolicy;

import annotation.AnnotationValues;

import com.solvodex.app.base.BaseActivity;

import viewmodel2.ViewModelFactory;

public final class BaseViewInjector extends Injector<BaseActivity> {

    public BaseViewInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(BaseActivity instance) {
        // Each lookup passes empty annotation values, so the class key alone selects the binding
        // for that field.
        instance.connectivityService = registry.resolve(BindingKey.of(NetworkMonitor.class), AnnotationValues.empty());
        instance.appConfig = registry.resolve(BindingKey.of(AppConfig.class), AnnotationValues.empty());
        instance.viewModelComponentFactory = registry.resolve(BindingKey.of(ViewModelFactory.class), AnnotationValues.empty());
        instance.uiThreadDispatchQueue = registry.resolve(BindingKey.of(MainThreadQueue.class), AnnotationValues.empty());
        instance.permissionService = registry.resolve(BindingKey.of(AndroidPermissionManager.class), AnnotationValues.empty());
        instance.appRatingService = registry.resolve(BindingKey.of(AppRatingPolicy.class), AnnotationValues.empty());
    }
}
