/*
 * Builds a new certification view model on each get call, resolving its localizer, FAQ repository
 * and analytics tracker from the inherited injector with no qualifying annotation values.
 */
package app.page;

import app.di2.Injector;
import app.analytics.AnalyticsTracker;
import annotation.AnnotationValues;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class CertificationViewModelProvider extends DependentProvider<CertificationViewModel> {

    @Override
    public CertificationViewModel get() {
        return new CertificationViewModel(
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()));
    }

}
