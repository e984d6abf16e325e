/*
 * Switches a platform feature on or off with setEnabled and reports its state as strings through
 * an observable.
 */
package platform;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface Notifier {
    void setEnabled(boolean enabled);

    SCRATCHObservable<String> getStateObservable();
}
