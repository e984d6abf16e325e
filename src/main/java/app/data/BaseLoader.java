package app.data;

import app.events3.StateData;

import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * A stored plan (or plan list) as an observable state; refresh and reload load it again.
 */
public abstract class BaseLoader<T> {

    public abstract SCRATCHObservable<StateData<T>> getObservable();

    public abstract void refresh(CancellableGroup group);

    public abstract void reload(CancellableGroup group);
}
