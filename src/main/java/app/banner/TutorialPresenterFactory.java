/*
 * Builds a TutorialPresenter from four dependencies resolved through the injector.
 */
package app.banner;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.provider.DependentProvider;
import app.view2.ViewFactory;
import app.preferences.Preferences;
import app.localization2.Localizer;
import app.analytics.AnalyticsTracker;

public final class TutorialPresenterFactory extends DependentProvider<TutorialPresenter> {
    @Override
    public TutorialPresenter get() {
        // Every get call resolves the dependencies by type with empty annotations and returns a
        // new presenter, so presenters are not shared.
        ViewFactory viewFactory = this.injector.resolve(Injector.keyOf(ViewFactory.class), AnnotationValues.empty());
        Preferences preferences = this.injector.resolve(Injector.keyOf(Preferences.class), AnnotationValues.empty());
        return new TutorialPresenter(viewFactory, preferences, this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), this.injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()));
    }
}
