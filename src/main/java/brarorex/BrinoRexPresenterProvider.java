package brarorex;

import app.analytics.AnalyticsTracker;
import app.cart.CartService;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.roomconfig.RoomPreprocessor;
import app.task.TaskFactory;
import inject.Injector;
import annotation.AnnotationValues;
import app.faq.FaqRepository;
import storage.KeyValueStore;

/**
 * Builds BrinoRexPresenter from injected dependencies.
 */
public final class BrinoRexPresenterProvider extends DependentProvider<BrinoRexPresenter> {
    @Override
    public BrinoRexPresenter get() {
        // Creates a new presenter on every call. Each dependency is resolved by type with empty
        // annotation values, in the same order as the constructor's parameters.
        return new BrinoRexPresenter(
                injector.getInstance(Injector.of(Localizer.class), AnnotationValues.empty()),
                injector.getInstance(Injector.of(CartService.class), AnnotationValues.empty()),
                injector.getInstance(Injector.of(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.getInstance(Injector.of(KeyValueStore.class), AnnotationValues.empty()),
                injector.getInstance(Injector.of(RoomPreprocessor.class), AnnotationValues.empty()),
                injector.getInstance(Injector.of(FaqRepository.class), AnnotationValues.empty()),
                injector.getInstance(Injector.of(TaskFactory.class), AnnotationValues.empty()),
                injector.getInstance(Injector.of(EventSink.class), AnnotationValues.empty())
        );
    }
}
