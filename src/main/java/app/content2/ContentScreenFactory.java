/*
 * Builds a new ContentScreen on each get, with the AnalyticsTracker the injector resolves by class
 * and empty annotation values.
 */
package app.content2;

import app.di2.Injector;
import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;


import app.provider.DependentProvider;

public final class ContentScreenFactory extends DependentProvider<ContentScreen>  {
    @Override
    public ContentScreen get() {
        return new ContentScreen(injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()));
    }
}
