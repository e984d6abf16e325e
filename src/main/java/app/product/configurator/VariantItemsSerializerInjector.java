/*
 * Sets a VariantItemsSerializer's nodeFactory to the MutableJsonNode that the service registry
 * resolves with no annotation qualifiers.
 */
package app.product.configurator;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import annotation.AnnotationValues;

import json.MutableJsonNode;

public final class VariantItemsSerializerInjector extends Injector<VariantItemsSerializer> {

	public VariantItemsSerializerInjector(ServiceRegistry registry) {
		super(registry);
	}

	@Override
	public void inject(final VariantItemsSerializer instance) {
		instance.nodeFactory = registry.resolve(keyOf(MutableJsonNode.class), AnnotationValues.empty());
	}
}
