package category;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;

import app.localization2.Localizer;

import app.provider.DependentProvider;

import injection.Injector;

import app.faq.FaqRepository;

/**
 * Builds a new presenter on each `get()`, resolving each dependency without annotation qualifiers.
 */
public final class CategoryPresenterFactory extends DependentProvider<CategoryPresenter> {

    @Override
    public CategoryPresenter get() {
        // Arguments follow the constructor order: localizer, tracker, repository.
        return new CategoryPresenter(
            this.injector.get(Injector.keyFor(Localizer.class), AnnotationValues.empty()),
            this.injector.get(Injector.keyFor(AnalyticsTracker.class), AnnotationValues.empty()),
            this.injector.get(Injector.keyFor(FaqRepository.class), AnnotationValues.empty())
        );

    }

}
