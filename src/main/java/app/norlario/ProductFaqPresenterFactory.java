/*
 * Supplies ProductFaqPresenter instances through the injector inherited from DependentProvider.
 * The presenter built here loads nothing yet; FAQs load only after setArguments receives a route
 * carrying a product id.
 */
package app.norlario;

import app.settings.SettingsService;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;

import annotation.AnnotationValues;

import app.di2.Injector;

import app.faq.FaqRepository;

/**
 * Each get builds a new presenter, resolving every dependency without qualifiers; the argument
 * order must match the constructor.
 */
public final class ProductFaqPresenterFactory extends DependentProvider<ProductFaqPresenter> {
    @Override
    public ProductFaqPresenter get() {
        // The SettingsService resolved fourth becomes the presenter's analytics field, which is
        // passed to UrlBuilder, while the AnalyticsTracker resolved fifth becomes router. The
        // constructor uses the Localizer at once to translate the toolbar and error text.
        return new ProductFaqPresenter(
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(SettingsService.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty())
        );
    }
}
