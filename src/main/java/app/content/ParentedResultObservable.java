/*
 * Base for child events whose value is a StateData result tied to a parent. It only passes the
 * lifecycle and parent on to the superclass.
 */
package app.content;

import app.events3.StateData;
import app.events3.ValidatedChildEvent;

public abstract class ParentedResultObservable<DATA, PARENT> extends ValidatedChildEvent<StateData<DATA>, PARENT> {
    public ParentedResultObservable(com.dralanor.scratch.core.event.CancellableGroup lifecycle, PARENT parent) {
        super(lifecycle, parent);
    }
}
