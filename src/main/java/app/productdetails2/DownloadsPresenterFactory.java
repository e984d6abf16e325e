/*
 * Builds DownloadsPresenter instances by resolving their four dependencies from the injector
 * inherited from DependentProvider.
 */
package app.productdetails2;

import app.content.EventSink;

import app.provider.DependentProvider;

import app.localization2.Localizer;

import app.analytics.AnalyticsTracker;

import annotation.AnnotationValues;

import app.di2.Injector;

import app.faq.FaqRepository;

public final class DownloadsPresenterFactory extends DependentProvider<DownloadsPresenter> {
  @Override
  public DownloadsPresenter get() {
    // Each dependency is resolved by class key with empty annotation values, in constructor
    // parameter order: localizer, repository, event sink, tracker.
    return new DownloadsPresenter(
            injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty())
    );
  }
}
