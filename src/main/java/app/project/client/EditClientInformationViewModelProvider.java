/*
 * Builds a new EditClientInformationPresenter on every get(), so each edit screen has its own
 * fields and its own loaded project.
 */
package app.project.client;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.di2.Injector;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;

/** Builds a new client information form for each edit screen. */
public final class EditClientInformationViewModelProvider extends DependentProvider<EditClientInformationPresenter> {
    @Override
    public EditClientInformationPresenter get() {
        // The four dependencies are resolved by type with empty annotation values, in the
        // constructor's order: Localizer, FaqRepository, TaskFactory, EventSink.
        return new EditClientInformationPresenter(
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
    }
}
