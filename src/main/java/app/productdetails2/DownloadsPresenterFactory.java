package app.productdetails2;

import app.content.EventSink;

import app.provider.DependentProvider;

import app.localization2.Localizer;

import app.analytics.AnalyticsTracker;

import annotation.AnnotationValues;

import inject.Injector;

import app.faq.FaqRepository;

/**
 * Builds DownloadsPresenter from four unqualified injector lookups. Their order must match the
 * constructor's parameters.
 */
public final class DownloadsPresenterFactory extends DependentProvider<DownloadsPresenter> {
  @Override
  public DownloadsPresenter get() {
    return new DownloadsPresenter(
            injector.get(Injector.keyOf(Localizer.class), AnnotationValues.none()),
            injector.get(Injector.keyOf(FaqRepository.class), AnnotationValues.none()),
            injector.get(Injector.keyOf(EventSink.class), AnnotationValues.none()),
            injector.get(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.none())
    );
  }
}
