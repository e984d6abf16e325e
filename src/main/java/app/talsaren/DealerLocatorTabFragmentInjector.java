/*
 * Fills the dealer locator tab from the registry: the tab's lateinit permission field is resolved
 * first, then the registry's BaseFragment injector fills the members that class declares.
 */
package app.talsaren;

import annotation.AnnotationValues;
import app.base.BaseFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import app.platform.AndroidPermissionManager;

/**
 * Sets the dealer tab's permission manager, then the members BaseFragment declares.
 */
public final class DealerLocatorTabFragmentInjector extends Injector<DealerLocatorTabFragment> {
	public DealerLocatorTabFragmentInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(DealerLocatorTabFragment instance) {
		// Resolved by type alone, with an empty set of annotation values.
		instance.androidPermissionService = registry.resolve(BindingKey.of(AndroidPermissionManager.class), AnnotationValues.empty());
		registry.getInjector(BaseFragment.class).inject(instance);
	}
}
