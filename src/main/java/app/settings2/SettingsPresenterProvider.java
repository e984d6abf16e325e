/*
 * Creates a new SettingsPresenter on each get call. Each of the ten constructor dependencies is
 * resolved from the inherited injector by its class key with empty annotation values, so no
 * qualifier picks among bindings. Arguments are passed in constructor order, from Localizer
 * through EventSink. Because the presenter does all its setup in its constructor, each instance
 * has its own subscriptions and bindings.
 */
package app.settings2;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.preferences.RemoteConfig;
import app.settings.SettingsService;
import app.content.EventSink;
import app.inject.BindingKey;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.faq.FaqRepository;
import app.task.TaskFactory;
import platform.AppContext;
import platform.ScreenDelegate;
import viewmodel2.ViewModelFactory;

public final class SettingsPresenterProvider extends DependentProvider<SettingsPresenter> {
    @Override
    public SettingsPresenter get() {
        // Each resolve is a separate lookup, and all ten are made before the constructor runs.
        return new SettingsPresenter
                (injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty())
                        , injector.resolve(BindingKey.of(AnalyticsTracker.class), AnnotationValues.empty())
                        , injector.resolve(BindingKey.of(AppContext.class), AnnotationValues.empty())
                        , injector.resolve(BindingKey.of(SettingsService.class), AnnotationValues.empty())
                        , injector.resolve(BindingKey.of(ScreenDelegate.class), AnnotationValues.empty())
                        , injector.resolve(BindingKey.of(ViewModelFactory.class), AnnotationValues.empty())
                        , injector.resolve(BindingKey.of(RemoteConfig.class), AnnotationValues.empty())
                        , injector.resolve(BindingKey.of(FaqRepository.class), AnnotationValues.empty())
                        , injector.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty())
                        , injector.resolve(BindingKey.of(EventSink.class), AnnotationValues.empty()));
    }
}
