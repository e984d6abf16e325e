/*
 * Builds a new DirectionTogglePresenter on each get(), resolving its localizer, view model
 * factory, event sink and analytics tracker from the injector by class key with empty annotation
 * values.
 */
package floorplan.edit;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;

import app.content.EventSink;

import app.di2.Injector;

import app.localization2.Localizer;

import app.provider.DependentProvider;

import viewmodel2.ViewModelFactory;

public final class DirectionTogglePresenterProvider extends DependentProvider<DirectionTogglePresenter> {
    @Override
    public DirectionTogglePresenter get() {
        // Argument order must match the constructor's parameter order.
        return new DirectionTogglePresenter(
            injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty())
        );
    }
}
