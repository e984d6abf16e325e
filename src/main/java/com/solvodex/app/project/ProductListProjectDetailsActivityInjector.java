/*
 * Fills the product-list project screen's fields from the service registry, each looked up by its
 * type with no qualifier annotations, then hands the same instance to the registered BaseActivity
 * injector for the inherited members.
 */
package com.solvodex.app.project;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.inject.BindingKey;
import app.localization2.Localizer;
import com.solvodex.app.base.BaseActivity;

/**
 * Sets the product-list screen's queue and strings, then the members BaseActivity declares.
 */
public final class ProductListProjectDetailsActivityInjector extends Injector<ProductListProjectDetailsActivity> {
	public ProductListProjectDetailsActivityInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(ProductListProjectDetailsActivity instance) {
		instance.uiQueue = registry.resolve(BindingKey.of(EventSink.class), AnnotationValues.empty());
		instance.localizedStringSource = registry.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty());
		// Delegating fills the inherited fields as for any other BaseActivity.
		registry.getInjector(BaseActivity.class).inject(instance);
	}
}
