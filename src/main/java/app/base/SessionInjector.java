package app.base;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import app.key.ServiceKey;

import annotation.AnnotationValues;

import app.platform.AndroidPermissionManager;

import viewmodel2.ViewModelFactory;

/**
 * Sets the view model factory and permission manager; any other field of the fragment is left
 * untouched.
 */
public final class SessionInjector extends Injector<BaseFragment> {

    public SessionInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(BaseFragment instance) {
        instance.viewModelComponentFactory = registry.resolve(ServiceKey.get(ViewModelFactory.class), AnnotationValues.empty());
        instance.permissionService = registry.resolve(ServiceKey.get(AndroidPermissionManager.class), AnnotationValues.empty());
    }
}
