/*
 * Builds a new DeepLinkRouter on each get call, resolving its four constructor arguments from the
 * inherited injector by type with empty annotation values; the resolve calls follow the
 * constructor's parameter order.
 */
package app.deeplink;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;

import app.faq.FaqRepository;

import app.di2.Injector;

public final class DeepLinkRouterFactory extends DependentProvider<DeepLinkRouter> {
    @Override
    public DeepLinkRouter get() {
        return new DeepLinkRouter(
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty())
        );
    }
}
