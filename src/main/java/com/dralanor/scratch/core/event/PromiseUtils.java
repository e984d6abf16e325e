/*
 * Adapts OperationResult observables and Tasks into promises. Only the first result is taken. A
 * successful result resolves, a result with errors rejects with the errors combined by
 * Lists.toError, and any other result rejects with CancelledError. The Task helpers subscribe
 * before calling start. The With variants add the task to the group, so cancelling the group also
 * cancels the task.
 */
package com.dralanor.scratch.core.event;

import app.events3.ValueFunction;
import app.operation.CancelledError;
import app.operation.OperationResult;
import app.operation.SharedInstance;
import app.operation.Task;
import util.Lists;

public class PromiseUtils {
    public static <T> Promise<T> subscribeAndChain(final SCRATCHObservable<OperationResult<T>> observable, final CancellableGroup group) {
        Promise<OperationResult<T>> promise;
        if (group != null) {
            promise = Promise.fromObservableWith(observable.first(), group);
        }
        else {
            promise = Promise.fromObservable(observable.first());
        }
        return promise.onSuccessReturn(new ValueFunction<OperationResult<T>, Promise<T>>() {
            @Override
            public Promise<T> apply(final OperationResult<T> result) {
                if (result.isSuccess()) {
                    return Promise.resolved(result.getValue());
                }
                // Errors are checked only when the result is not a success, so a result with
                // neither success nor errors counts as cancelled.
                if (result.hasErrors()) {
                    return Promise.rejected(Lists.toError(result.getErrors()));
                }
                return Promise.rejected(CancelledError.getInstance());
            }
        });
    }

    public static Promise<SharedInstance> subscribeAndChainUnit(final SCRATCHObservable<OperationResult<SharedInstance>> observable, final CancellableGroup group) {
        Promise<OperationResult<SharedInstance>> promise;
        if (group != null) {
            promise = Promise.fromObservableWith(observable.first(), group);
        }
        else {
            promise = Promise.fromObservable(observable.first());
        }
        return promise.onSuccessReturn(new ValueFunction<OperationResult<SharedInstance>, Promise<SharedInstance>>() {
            @Override
            public Promise<SharedInstance> apply(final OperationResult<SharedInstance> result) {
                if (result.isSuccess()) {
                    // A successful unit operation does not forward its value; the outcome becomes
                    // a promise over Observables.empty().
                    return Promise.fromObservable(Observables.empty());
                }
                if (result.hasErrors()) {
                    return Promise.rejected(Lists.toError(result.getErrors()));
                }
                return Promise.rejected(CancelledError.getInstance());
            }
        });
    }

    public static Promise<SharedInstance> fromTask(final Task<SharedInstance> task) {
        final Promise<SharedInstance> promise = subscribeAndChainUnit(task.getObservable(), null);
        // Started only after subscribing, so the promise is already listening when the task runs.
        task.start();
        return promise;
    }

    public static Promise<SharedInstance> fromTaskWith(final Task<SharedInstance> task, final CancellableGroup group) {
        // Registered first, so cancelling group cancels the task as well as the promise
        // subscription.
        group.add(task);
        final Promise<SharedInstance> promise = subscribeAndChainUnit(task.getObservable(), group);
        task.start();
        return promise;
    }

    public static <T> Promise<T> fromGenericTask(final Task<T> task) {
        final Promise<T> promise = subscribeAndChain(task.getObservable(), null);
        task.start();
        return promise;
    }

    public static <T> Promise<T> fromGenericTaskWith(final Task<T> task, final CancellableGroup group) {
        group.add(task);
        final Promise<T> promise = subscribeAndChain(task.getObservable(), group);
        task.start();
        return promise;
    }
}
