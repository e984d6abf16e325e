package app.repository;

import app.events3.StateData;

import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * A value loaded on demand: load() answers its state; the load runs while attached to a group
 * and stops when the group is cancelled.
 */
public interface ObservableLoader<T> {

    void attach(CancellableGroup group);

    void detach();

    void cancelWith(CancellableGroup group);

    SCRATCHObservable<StateData<T>> load();
}
