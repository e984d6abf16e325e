/*
 * Each get call resolves the unqualified EventSink binding from the injector and wraps it in a
 * new, initially blocked EventQueue.
 */
package app.content;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.provider.DependentProvider;

public final class EventQueueProvider extends DependentProvider<EventQueue> {
    @Override
    public EventQueue get() {
        return new EventQueue(injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
    }
}
