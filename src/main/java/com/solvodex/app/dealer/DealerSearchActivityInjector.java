package com.solvodex.app.dealer;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import com.solvodex.app.base.BaseActivity;

/**
 * The dealer search screen declares no members of its own: it is filled through the BaseActivity
 * injector.
 */
public final class DealerSearchActivityInjector extends Injector<DealerSearchActivity> {
	public DealerSearchActivityInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(DealerSearchActivity instance) {
		registry.getInjector(BaseActivity.class).inject(instance);
	}
}
