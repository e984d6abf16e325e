/*
 * Each get call builds a new EstimatorPresenter, resolving its five dependencies from the injector
 * with empty annotation values in constructor order: view model factory, localizer, repository,
 * event sink, connection source.
 */
package estimator2;

import app.di2.Injector;
import app.content.EventSink;
import app.localization2.Localizer;
import app.network.ConnectionTypeSource;
import app.provider.DependentProvider;
import viewmodel2.ViewModelFactory;
import app.faq.FaqRepository;
import annotation.AnnotationValues;

public final class EstimatorPresenterFactory extends DependentProvider<EstimatorPresenter> {
    @Override
    public EstimatorPresenter get() {
        return new EstimatorPresenter(injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(ConnectionTypeSource.class), AnnotationValues.empty()));
    }
}
