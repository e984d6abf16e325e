/*
 * Creates a fresh HeatOptionsPresenter on each get call. Its analytics tracker, localizer,
 * measurement formatter and FAQ repository are resolved from the injector with empty annotation
 * values and passed in constructor order.
 */
package app.editplan;

import app.analytics.AnalyticsTracker;
import annotation.AnnotationValues;
import app.di2.Injector;
import app.faq.FaqRepository;
import app.preferences.MeasurementFormatter;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class HeatOptionsPresenterProvider extends DependentProvider<HeatOptionsPresenter> {
    @Override
    public HeatOptionsPresenter get() {
        return new HeatOptionsPresenter(this.injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()), this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), this.injector.resolve(Injector.keyOf(MeasurementFormatter.class), AnnotationValues.empty()), this.injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()));
    }
}
