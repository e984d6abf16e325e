/*
 * Creates a new AddToProjectPresenter on each get call, resolving each of its seven dependencies
 * from the inherited injector by class key with empty annotation values.
 */
package app.picker;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import app.di2.Injector;
import app.format.PriceFormatter;
import annotation.AnnotationValues;
import app.faq.FaqRepository;

public final class AddToProjectPresenterFactory extends DependentProvider<AddToProjectPresenter> {

    @Override
    public AddToProjectPresenter get() {
        // The constructor is package-private, which this factory can call because it shares the
        // app.picker package.
        return new AddToProjectPresenter(
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(PriceFormatter.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(TicketFactory.class), AnnotationValues.empty()));
    }
}
