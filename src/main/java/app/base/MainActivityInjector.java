/*
 * Injects a MainActivity's deep-link handler, permission service and consent manager from the
 * registry, then delegates to the BaseActivity injector for the fields every activity shares.
 */
package app.base;

import app.deeplink.DeepLinkHandler;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import app.inject.BindingKey;

import annotation.AnnotationValues;

import com.solvodex.app.base.BaseActivity;
import com.solvodex.app.base.MainActivity;

import app.platform.AndroidPermissionManager;
import app.platform.ConsentManagerService;

public final class MainActivityInjector extends Injector<MainActivity> {

    public MainActivityInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(MainActivity instance) {
        instance.deepLinkHandler = registry.resolve(BindingKey.of(DeepLinkHandler.class), AnnotationValues.empty());
        instance.androidPermissionService = registry.resolve(BindingKey.of(AndroidPermissionManager.class), AnnotationValues.empty());
        instance.androidConsentManagerService = registry.resolve(BindingKey.of(ConsentManagerService.class), AnnotationValues.empty());
        // The base fields are filled by the registry's BaseActivity injector, so MainActivity also
        // receives the six services any other activity gets.
        registry.getInjector(BaseActivity.class).inject(instance);
    }
}
