package app.ticket;

import annotation.AnnotationValues;
import app.content.IdGenerator;
import app.di.Injector;
import app.provider.DependentProvider;
import time.Clock;

/**
 * Creates a new factory on each get call.
 */
public final class TicketFactoryProvider extends DependentProvider<DefaultTicketFactory> {

    @Override
    public DefaultTicketFactory get() {
        // Clock and IdGenerator are resolved from the injector without qualifying annotations.
        return new DefaultTicketFactory(
                injector.resolve(Injector.of(Clock.class), AnnotationValues.empty()),
                injector.resolve(Injector.of(IdGenerator.class), AnnotationValues.empty()));
    }
}
