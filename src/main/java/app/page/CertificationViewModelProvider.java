package app.page;

import app.analytics.AnalyticsTracker;
import annotation.AnnotationValues;
import app.faq.FaqRepository;
import app.inject.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

/**
 * Builds the certification page model from injected dependencies.
 */
public final class CertificationViewModelProvider extends DependentProvider<CertificationViewModel> {

    @Override
    public CertificationViewModel get() {
        // Creates a new view model on every get, resolving each dependency by class with empty
        // annotation values.
        return new CertificationViewModel(
                injector.getInstance(Injector.of(Localizer.class), AnnotationValues.empty()),
                injector.getInstance(Injector.of(FaqRepository.class), AnnotationValues.empty()),
                injector.getInstance(Injector.of(AnalyticsTracker.class), AnnotationValues.empty()));
    }

}
