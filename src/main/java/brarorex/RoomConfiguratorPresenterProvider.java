/*
 * Creates a new RoomConfiguratorPresenter on each get call, so no state is shared between
 * presenters. Each of the eight dependencies is resolved from the injector by its class key with
 * empty annotation values. The arguments are passed in the constructor's parameter order:
 * localizer, cart service, analytics tracker, preferences, room preprocessor, FAQ repository, task
 * factory and event sink. Adding a constructor parameter means adding a matching resolve call at
 * the same position.
 */
package brarorex;

import app.analytics.AnalyticsTracker;
import app.cart.CartService;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.roomconfig.RoomPreprocessor;
import app.task.TaskFactory;
import app.di2.Injector;
import annotation.AnnotationValues;
import app.faq.FaqRepository;
import app.preferences.Preferences;

public final class RoomConfiguratorPresenterProvider extends DependentProvider<RoomConfiguratorPresenter> {
    @Override
    public RoomConfiguratorPresenter get() {
        return new RoomConfiguratorPresenter(
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(CartService.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Preferences.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(RoomPreprocessor.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty())
        );
    }
}
