/*
 * An EventListener whose onEvent ignores the registry it receives, plus a provider that returns
 * one shared instance created along with the provider.
 */
package app.events4;

import com.dralanor.scratch.core.event.ListenerRegistry;

public class DefaultEventListener implements EventListener {
    @Override
    public void onEvent(ListenerRegistry registry) {

    }

    public static class DefaultListenerProvider implements ListenerProvider {
        private final EventListener listener = new DefaultEventListener();
        @Override
        public EventListener getListener() {
            return listener;
        }
    }
}
