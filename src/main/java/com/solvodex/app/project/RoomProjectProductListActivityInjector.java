/*
 * Sets the room product list screen's event queue from the service registry, looked up by type
 * with no qualifiers, then hands the instance to the registered BaseActivity injector; no
 * localizer is set here.
 */
package com.solvodex.app.project;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import com.solvodex.app.base.BaseActivity;

/**
 * Sets the room product list's queue, then the members BaseActivity declares.
 */
public final class RoomProjectProductListActivityInjector extends Injector<RoomProjectProductListActivity> {
	public RoomProjectProductListActivityInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(RoomProjectProductListActivity instance) {
		instance.uiQueue = registry.resolve(BindingKey.of(EventSink.class), AnnotationValues.empty());
		registry.getInjector(BaseActivity.class).inject(instance);
	}
}
