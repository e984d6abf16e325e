/*
 * Builds a RenameProjectPresenter by resolving each of its seven constructor dependencies from the
 * injector with empty annotation values.
 */
package app.projectlist;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.di2.Injector;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.format.PriceFormatter;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import app.ticket.TicketFactory;

public final class RenameProjectPresenterProvider extends DependentProvider<RenameProjectPresenter> {
    @Override
    public RenameProjectPresenter get() {
        // The arguments are positional and follow the constructor's order: Localizer, TaskFactory,
        // FaqRepository, EventSink, PriceFormatter, AnalyticsTracker and TicketFactory.
        return new RenameProjectPresenter(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(PriceFormatter.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(TicketFactory.class), AnnotationValues.empty()));
    }
}
