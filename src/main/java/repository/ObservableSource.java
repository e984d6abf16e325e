package repository;

import app.events3.StateData;

import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * A locally stored value (a project, the project list, a folder…) as an observable state: fetch
 * loads it when it has not been loaded, refresh loads it again.
 */
public abstract class ObservableSource<T> {

    public abstract SCRATCHObservable<StateData<T>> observe();

    public abstract void fetch(CancellableGroup group);

    public abstract void refresh(CancellableGroup group);
}
