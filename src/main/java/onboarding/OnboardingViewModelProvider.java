/*
 * Creates a new OnboardingViewModelImpl on each get, resolving its four dependencies from the
 * inherited injector.
 */
package onboarding;

import app.analytics.AnalyticsTracker;
import annotation.AnnotationValues;
import platform.AppContext;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.di2.Injector;

import viewmodel2.ViewModelFactory;

public final class OnboardingViewModelProvider extends DependentProvider<OnboardingViewModelImpl> {

  public OnboardingViewModelProvider() {
  }

  @Override
  public OnboardingViewModelImpl get() {
    // Resolution follows the constructor's parameter order, Localizer, AppContext,
    // AnalyticsTracker, ViewModelFactory, and each lookup uses no annotation qualifiers.
    return new OnboardingViewModelImpl(
        this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
        this.injector.resolve(Injector.keyOf(AppContext.class), AnnotationValues.empty()),
        this.injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
        this.injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()));
  }
}
