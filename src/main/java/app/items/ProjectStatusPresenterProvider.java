/*
 * Creates a ProjectStatusPresenter by resolving its five dependencies from the injector, each by
 * its class key with empty annotation values.
 */
package app.items;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.faq.FaqRepository;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;

public final class ProjectStatusPresenterProvider
extends DependentProvider<ProjectStatusPresenter> {
    @Override
    public ProjectStatusPresenter get() {
        // Arguments follow the constructor order of tracker, repository, localizer, task factory
        // and event sink; each get call builds a new presenter.
        return new ProjectStatusPresenter(this.injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
          this.injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
          this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
          this.injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
          this.injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
    }
}
