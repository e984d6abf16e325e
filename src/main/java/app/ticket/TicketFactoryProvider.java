/*
 * Supplies a new DefaultTicketFactory on each get call, resolving its Clock and IdGenerator from
 * the injector with empty annotation values.
 */
package app.ticket;

import annotation.AnnotationValues;
import app.content.IdGenerator;
import app.di2.Injector;
import app.provider.DependentProvider;
import time.Clock;

public final class TicketFactoryProvider extends DependentProvider<DefaultTicketFactory> {

    @Override
    public DefaultTicketFactory get() {
        return new DefaultTicketFactory(
                injector.resolve(Injector.keyOf(Clock.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(IdGenerator.class), AnnotationValues.empty()));
    }
}
