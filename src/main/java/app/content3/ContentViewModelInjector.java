package app.content3;

import preferences.Settings;
import preferences.Storage;
import annotation.AnnotationValues;
import binding.TypeKey;
import injection.Injector;
import app.di2.ServiceRegistry;
import json.JsonResolver;
import common.BaseViewModel;
import app.faq.FaqRepository;

public final class ContentViewModelInjector extends Injector<ContentViewModel> {
    public ContentViewModelInjector(ServiceRegistry registry) {
        super(registry);
    }

    /**
     * Fills the four services ContentViewModel reads, each with the default annotation value, then
     * runs the BaseViewModel injector for inherited members.
     */
    @Override
    public void inject(ContentViewModel target) {
        target.storage           = Bindings.provide(TypeKey.of(Storage.class), AnnotationValues.defaultValue());
        target.productRepository = Bindings.provide(TypeKey.of(FaqRepository.class), AnnotationValues.defaultValue());
        target.jsonParser        = Bindings.provide(TypeKey.of(JsonResolver.class), AnnotationValues.defaultValue());
        target.settings          = Bindings.provide(TypeKey.of(Settings.class), AnnotationValues.defaultValue());

        Bindings.injectorFor(BaseViewModel.class).inject(target);
    }
}
