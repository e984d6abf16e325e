/*
 * Supplies ProductAccessoriesWriter's jsonValue field by resolving a MutableJsonNode from the
 * service registry with no annotation qualifiers. It can assign the package-private field directly
 * because both classes share a package.
 */
package app.product.model;

import annotation.AnnotationValues;

import app.di2.Injector;
import app.di2.ServiceRegistry;

import json.MutableJsonNode;

public final class ProductAccessoriesWriterInjector extends Injector<ProductAccessoriesWriter> {

    public ProductAccessoriesWriterInjector(ServiceRegistry registry)
    {
        super(registry);
    }

    @Override
    public void inject(ProductAccessoriesWriter instance) {
        instance.jsonValue = registry.resolve(Injector.keyOf(MutableJsonNode.class), AnnotationValues.empty());
    }

}
