package app.events2;

import util.Preconditions;

/**
 * Immutable pairing of a payload with the class that the bus uses as its subscription key. Both
 * fields are set once, in the constructor.
 */
public class Event<T> {

    private final T payload;
    private final Class<T> type;

    /**
     * Creates an event instance.
     *
     * @param type    the class type of the payload.
     * @param payload the payload carried by the event.
     */
    public Event(Class<T> type, T payload) {
        this.type = Preconditions.checkNotNull(type);
        this.payload = Preconditions.checkNotNull(payload);
    }

    /**
     * Returns the payload being transported by the event.
     *
     * @return the payload
     */
    public T getPayload() {
        return payload;
    }

    /**
     * Returns the type of the payload.
     *
     * @return the type
     */
    public Class<T> getType() {
        return type;
    }

    /**
     * Both parts are printed with %s.
     */
    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", type, payload);
    }
}
