/*
 * Creates a ProjectsSection with four dependencies resolved from the injector. Because the
 * constructor subscribes to the repository, each get() starts a new subscription.
 */
package app.cards;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.faq.FaqRepository;
import viewmodel2.ViewModelFactory;

public final class ProjectsSectionProvider extends DependentProvider<ProjectsSection> {
    @Override
    public ProjectsSection get() {
        // Each dependency is resolved by its class key with empty annotation values.
        return new ProjectsSection(
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty())
        );
    }
}
