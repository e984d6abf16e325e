/*
 * Creates a ProductConfiguratorPresenter on each get call, taking its seven collaborators from
 * injector by class key with empty annotation values.
 */
package app.obrorix;

import app.di2.Injector;
import app.localization2.Localizer;

import app.faq.FaqRepository;

import annotation.AnnotationValues;

import app.format.PriceFormatter;
import app.settings.SettingsService;

import platform.LoadingListener;

import app.task.TaskFactory;

import app.analytics.AnalyticsTracker;

import app.provider.DependentProvider;


// Builds the presenter from dependencies resolved without qualifier.
public final class ProductConfiguratorFactory extends DependentProvider<ProductConfiguratorPresenter> {
    @Override
    public ProductConfiguratorPresenter get() {
        // This factory keeps no presenter of its own, so each get builds a new one; the seven
        // arguments follow the order of the presenter constructor's parameters.
        return new ProductConfiguratorPresenter(
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(SettingsService.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(LoadingListener.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(PriceFormatter.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty())
        );
    }
}
