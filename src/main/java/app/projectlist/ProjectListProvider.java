/*
 * Builds a new FlowExtensionsKt on each get call from six dependencies resolved by the injector,
 * each looked up by its class with no qualifying annotations. The arguments are passed by
 * position, so their order here must match that class's constructor: FAQ repository, event sink,
 * analytics tracker, localizer, view model factory and app config.
 */
package app.projectlist;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.provider.DependentProvider;
import app.analytics.AnalyticsTracker;
import app.localization2.Localizer;
import app.di3.AppConfig;
import viewmodel2.ViewModelFactory;
import app.di2.Injector;
import app.faq.FaqRepository;

/**
 * Provider for dependencies injection.
 */
public final class ProjectListProvider extends DependentProvider<FlowExtensionsKt> {
    @Override
    public FlowExtensionsKt get() {
        return new FlowExtensionsKt(
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AppConfig.class), AnnotationValues.empty())
        );
    }
}
