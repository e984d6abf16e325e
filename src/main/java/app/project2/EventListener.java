/*
 * Contract for a listener whose single method receives the CancellableGroup of an event.
 */
package app.project2;

import com.dralanor.scratch.core.event.CancellableGroup;

@Deprecated
public interface EventListener<T> {

    void onEvent(CancellableGroup group);
}
