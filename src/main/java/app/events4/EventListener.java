/*
 * A callback given a ListenerRegistry, and a provider interface that supplies such a callback.
 */
package app.events4;

import com.dralanor.scratch.core.event.ListenerRegistry;

public interface EventListener {
    void onEvent(ListenerRegistry listeners);

    public static interface ListenerProvider {
        EventListener getListener();
    }
}
