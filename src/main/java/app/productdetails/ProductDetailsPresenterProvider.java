/*
 * Creates a new presenter on each get() call, resolving Localizer, FaqRepository and EventSink
 * from the injector with empty annotation values.
 */
package app.productdetails;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.di2.Injector;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class ProductDetailsPresenterProvider extends DependentProvider<ProductDetailsPresenterImpl> {
    @Override
    public ProductDetailsPresenterImpl get() {
        return new ProductDetailsPresenterImpl(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
    }
}
