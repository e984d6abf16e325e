package app.deeplink;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;

import app.faq.FaqRepository;

import injection.Injector;

public final class DeepLinkRouterFactory extends DependentProvider<DeepLinkRouter> {
    @Override
    public DeepLinkRouter get() {
        return new DeepLinkRouter(
                injector.resolve(Injector.key(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.key(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.key(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.key(Localizer.class), AnnotationValues.empty())
        );
    }
}
