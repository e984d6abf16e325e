package app.events2;

import java.util.concurrent.Executor;

/**
 * Lets components subscribe to events published by other components, keyed by the type of the event payload.
 */
public interface EventBus {

    /**
     * Subscribes to events carrying payloads of the given type.
     *
     * @param payloadType the class of event payload to listen to.
     * @param subscriber  the subscriber receiving events posted on the bus.
     * @param <T>         the class type of the event subscribed to.
     */
    <T> void subscribe(Class<T> payloadType, Subscriber<? super T> subscriber);

    /**
     * Subscribes to events carrying payloads of the given type, running the subscriber on the given executor.
     *
     * @param payloadType the class of event payload to listen to.
     * @param executor    the executor on which the subscriber will be executed.
     * @param subscriber  the subscriber receiving events posted on the bus.
     * @param <T>         the class type of the event subscribed to.
     */
    <T> void subscribeOn(final Class<T> payloadType, Executor executor, Subscriber<? super T> subscriber);

    /**
     * Removes the subscriber associated with the event.
     *
     * @param payloadType the event type to which to unsubscribe from.
     * @param subscriber  the subscriber attached to the event.
     * @param <T>         the class type.
     */
    <T> void unsubscribe(Class<T> payloadType, Subscriber<? super T> subscriber);
}
