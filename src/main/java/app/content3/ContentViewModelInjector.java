/*
 * Fills the dependency fields of a ContentViewModel from a ServiceRegistry, then has the
 * BaseDataSource injector fill the inherited ones.
 */
package app.content3;

import app.preferences.LocalizedStringResolver;
import app.preferences.RemoteConfig;
import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import json.JsonResolver;
import app.datasource.BaseDataSource;
import app.faq.FaqRepository;

public final class ContentViewModelInjector extends Injector<ContentViewModel> {
    public ContentViewModelInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ContentViewModel target) {
        // Each dependency is looked up by its binding class, with no qualifying annotation values.
        target.storage           = registry.resolve(BindingKey.of(RemoteConfig.class), AnnotationValues.empty());
        target.productRepository = registry.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty());
        target.jsonParser        = registry.resolve(BindingKey.of(JsonResolver.class), AnnotationValues.empty());
        target.settings          = registry.resolve(BindingKey.of(LocalizedStringResolver.class), AnnotationValues.empty());

        // Delegates to the BaseDataSource injector, on the same target, for the fields that class
        // declares.
        registry.getInjector(BaseDataSource.class).inject(target);
    }
}
