/*
 * Creates a CategoryPresenter by resolving a Localizer, an AnalyticsTracker and a FaqRepository
 * from the inherited injector without annotation qualifiers, passing them in the constructor's
 * parameter order.
 */
package category;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;

import app.localization2.Localizer;

import app.provider.DependentProvider;

import app.di2.Injector;

import app.faq.FaqRepository;

public final class CategoryPresenterFactory extends DependentProvider<CategoryPresenter> {

    @Override
    public CategoryPresenter get() {
        return new CategoryPresenter(
            this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
            this.injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
            this.injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty())
        );

    }

}
