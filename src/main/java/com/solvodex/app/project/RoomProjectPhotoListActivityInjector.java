/*
 * Sets the photo list screen's event queue from the service registry, looked up by type with no
 * qualifiers, then hands the instance to the registered BasePhotoActivity injector; no localizer
 * is set here.
 */
package com.solvodex.app.project;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import com.solvodex.app.base.BasePhotoActivity;

/**
 * Sets the photo list's queue, then the members BasePhotoActivity declares.
 */
public final class RoomProjectPhotoListActivityInjector extends Injector<RoomProjectPhotoListActivity> {
	public RoomProjectPhotoListActivityInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(RoomProjectPhotoListActivity instance) {
		instance.uiQueue = registry.resolve(BindingKey.of(EventSink.class), AnnotationValues.empty());
		registry.getInjector(BasePhotoActivity.class).inject(instance);
	}
}
