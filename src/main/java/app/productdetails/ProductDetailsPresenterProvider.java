package app.productdetails;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.faq.FaqRepository;
import injection.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class ProductDetailsPresenterProvider extends DependentProvider<ProductDetailsPresenterImpl> {
    @Override
    public ProductDetailsPresenterImpl get() {
        // Each get() builds a new presenter. The localizer, FAQ repository and event sink come
        // from the injector with empty annotation values.
        return new ProductDetailsPresenterImpl(injector.getInstance(Injector.key(Localizer.class), AnnotationValues.empty()), injector.getInstance(Injector.key(FaqRepository.class), AnnotationValues.empty()), injector.getInstance(Injector.key(EventSink.class), AnnotationValues.empty()));
    }
}
