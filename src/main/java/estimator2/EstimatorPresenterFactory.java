package estimator2;

import app.content.EventSink;
import app.localization2.Localizer;
import app.network.ConnectionTypeSource;
import app.provider.DependentProvider;
import viewmodel2.ViewModelFactory;
import app.faq.FaqRepository;
import app.inject.Injector;
import annotation.AnnotationValues;

public final class EstimatorPresenterFactory extends DependentProvider<EstimatorPresenter> {
    /**
     * Builds a new presenter on every call, resolving each dependency with empty annotation values
     * and passing them in the constructor's order.
     */
    @Override
    public EstimatorPresenter get() {
        return new EstimatorPresenter(injector.getInstance(Injector.keyFor(ViewModelFactory.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyFor(Localizer.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyFor(FaqRepository.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyFor(EventSink.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyFor(ConnectionTypeSource.class), AnnotationValues.empty()));
    }
}
