package app.project.dialogs;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.di2.Injector;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.picker.EstimatorMultiDialogPresenter;
import app.provider.DependentProvider;

/**
 * Builds a new EstimatorMultiDialogPresenter (the estimator choice of a multi-estimator project)
 * on every get(), its dependencies resolved in the constructor's order.
 */
public final class EstimatorMultiDialogPresenterProvider extends DependentProvider<EstimatorMultiDialogPresenter> {
    @Override
    public EstimatorMultiDialogPresenter get() {
        return new EstimatorMultiDialogPresenter(
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
    }
}
