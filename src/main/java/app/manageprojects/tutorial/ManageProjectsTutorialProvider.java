/*
 * Builds a new ManageProjectsTutorialImpl on each get() call. It resolves Preferences, Localizer
 * and AnalyticsTracker from the inherited injector with empty annotation values and passes them in
 * the constructor's parameter order.
 */
package app.manageprojects.tutorial;

import app.provider.DependentProvider;

import annotation.AnnotationValues;

import app.di2.Injector;

import app.preferences.Preferences;

import app.localization2.Localizer;

import app.analytics.AnalyticsTracker;

public final class ManageProjectsTutorialProvider extends DependentProvider<ManageProjectsTutorialImpl> {
  public ManageProjectsTutorialProvider() {
  }

  public ManageProjectsTutorialImpl get() {
    return new ManageProjectsTutorialImpl(this.injector.resolve(Injector.keyOf(Preferences.class), AnnotationValues.empty()), this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), this.injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()));
  }
}
