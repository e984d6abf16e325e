package app.datasource;

import app.events3.StateData;

import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * A source of one kind of data: its state (pending, data, errors) as an observable, and requests
 * to load it again — refresh when it is out of date, forceRefresh always.
 */
public interface DataSource<T> {

    SCRATCHObservable<StateData<T>> observe();

    void refresh(CancellableGroup group);

    void forceRefresh(CancellableGroup group);
}
