package app.picker;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import inject.Injector;
import products.ProductFactory;
import qualifier.Qualifiers;
import app.faq.FaqRepository;

/**
 * Builds a new presenter on each call, resolving each dependency without a qualifier, in
 * constructor order.
 */
public final class AddToProjectPresenterFactory extends DependentProvider<AddToProjectPresenter> {

    @Override
    public AddToProjectPresenter get() {
        return new AddToProjectPresenter(
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), Qualifiers.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), Qualifiers.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), Qualifiers.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), Qualifiers.empty()),
                injector.resolve(Injector.keyOf(ProductFactory.class), Qualifiers.empty()),
                injector.resolve(Injector.keyOf(TaskFactory.class), Qualifiers.empty()),
                injector.resolve(Injector.keyOf(TicketFactory.class), Qualifiers.empty()));
    }
}
