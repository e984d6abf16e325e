/*
 * Fills the room project screen's event queue and localizer from the service registry, each looked
 * up by type with no qualifiers, then passes the instance to the registered BasePhotoActivity
 * injector for its inherited members.
 */
package com.solvodex.app.project;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import app.localization2.Localizer;
import com.solvodex.app.base.BasePhotoActivity;

/**
 * Sets the room project screen's queue and strings, then the members BasePhotoActivity declares.
 */
public final class RoomProjectDetailsActivityInjector extends Injector<RoomProjectDetailsActivity> {
	public RoomProjectDetailsActivityInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(RoomProjectDetailsActivity instance) {
		instance.uiQueue = registry.resolve(BindingKey.of(EventSink.class), AnnotationValues.empty());
		instance.localizedStringSource = registry.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty());
		// Delegates to the photo base's injector, not BaseActivity's.
		registry.getInjector(BasePhotoActivity.class).inject(instance);
	}
}
