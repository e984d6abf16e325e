package app.data;

import app.events3.StateData;

import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Base of the providers that publish one value as StateData: connect starts it, refresh re-emits.
 */
public abstract class BaseProvider<T> {

    public abstract SCRATCHObservable<StateData<T>> getObservable();

    public abstract void connect(CancellableGroup group);

    public abstract void refresh(CancellableGroup group);
}
