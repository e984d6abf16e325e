/*
 * Adapts the two-argument observer callbacks to a single-argument onNext for subclasses, ignoring
 * the subscription handle on each value. Each handle received in onSubscribe is stored and added
 * to the CancellableGroup given at construction. Errors and completion are ignored unless
 * overridden.
 */
package com.dralanor.scratch.core.event;

import app.operation.TaskError;
import util.Preconditions;

@Deprecated
public abstract class BaseObserver<T> implements SCRATCHObservable.Observer<T> {

    private final CancellableGroup delegate;
    private SCRATCHObservable.Disposable subscription;

    public BaseObserver(final CancellableGroup delegate) {
        // A null group is rejected here instead of failing later in onSubscribe.
        this.delegate = Preconditions.checkNotNull(delegate);
    }

    /**
     * Returns null until onSubscribe has run, then the latest handle.
     */
    public SCRATCHObservable.Disposable getSubscription2() {
        return subscription;
    }

    @Override
    public void onError(final TaskError error) {
        // Nothing to do
    }

    @Override
    public final void onNext(final SCRATCHObservable.Disposable disposable, final T t) {
        onNext(t);
    }

    @Override
    public void onSubscribe(final SCRATCHObservable.Disposable subscription) {
        this.subscription = subscription;
        delegate.add(subscription);
    }

    @Override
    public void onComplete() {
        // Nothing to do
    }

    protected abstract void onNext(T t);
}
