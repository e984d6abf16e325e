package app.project2;

import com.dralanor.scratch.core.event.p_2;

@Deprecated
public interface EventListener<T> {

    /**
     * Receives one event group. Implementations may defer the real work.
     */
    void onEvent(p_2 group);
}
