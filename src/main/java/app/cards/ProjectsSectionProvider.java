package app.cards;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.inject.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.faq.FaqRepository;
import viewmodel2.ViewModelFactory;

public final class ProjectsSectionProvider extends DependentProvider<ProjectsSection> {
    /**
     * Builds a new section per call; each section subscribes to the repository's projects in its
     * constructor.
     */
    @Override
    public ProjectsSection get() {
        return new ProjectsSection(
                injector.getInstance(Injector.forClass(FaqRepository.class), AnnotationValues.empty()),
                injector.getInstance(Injector.forClass(Localizer.class), AnnotationValues.empty()),
                injector.getInstance(Injector.forClass(EventSink.class), AnnotationValues.empty()),
                injector.getInstance(Injector.forClass(ViewModelFactory.class), AnnotationValues.empty())
        );
    }
}
