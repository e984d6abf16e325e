/*
 * Injects a BaseFragment with two registry-resolved services, the view-model factory and the
 * Android permission manager, each looked up by class key with no qualifiers, without delegating
 * to another injector.
 */
package app.base;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import app.inject.BindingKey;

import annotation.AnnotationValues;

import app.platform.AndroidPermissionManager;

import viewmodel2.ViewModelFactory;

public final class SessionInjector extends Injector<BaseFragment> {

    public SessionInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(BaseFragment instance) {
        instance.viewModelComponentFactory = registry.resolve(BindingKey.of(ViewModelFactory.class), AnnotationValues.empty());
        instance.permissionService = registry.resolve(BindingKey.of(AndroidPermissionManager.class), AnnotationValues.empty());
    }
}
