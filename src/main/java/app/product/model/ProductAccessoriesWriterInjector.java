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
        // Uses di.Injector's key, not this package's Injector base class, with no annotation
        // values.
        instance.jsonValue = registry.resolve(di.Injector.keyOf(MutableJsonNode.class), AnnotationValues.empty());
    }

}
