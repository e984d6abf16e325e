/*
 * An observable that emits one fixed value and then completes, separately for each subscriber.
 * Each subscription gets its own cancellation token and one EmitTask submitted to a queue. The
 * task calls onSubscribe, then onNext and onComplete unless the token was cancelled in between.
 * Shared instances for true, false, the empty string and the unit value are built once.
 */
package com.dralanor.scratch.core.event;

import json.MutableJsonObject;
import app.operation.AbstractPrioritizedRunnable;
import app.operation.PrioritizedRunnable;
import app.operation.SerialDelegate;
import app.operation.SharedInstance;
import util.Preconditions;

import java.util.concurrent.atomic.AtomicBoolean;

public class ValueObservable<T> extends SCRATCHObservable.SchedulingObservable<T> {
    /**
     * Shared instances; each subscriber still gets its own emission task and token.
     */
    public static final SCRATCHObservable.SchedulingObservable<Boolean> trueObservable;
    public static final SCRATCHObservable.SchedulingObservable<Boolean> falseObservable;
    public static final SCRATCHObservable.SchedulingObservable<String> emptyStringObservable;
    public static final SCRATCHObservable.SchedulingObservable<SharedInstance> unitObservable;
    private final T value;

    public static <T> ValueObservable<T> of(final T value) {
        return new ValueObservable<T>(value);
    }

    public ValueObservable(final T value) {
        super(null);
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public SCRATCHObservable.Disposable subscribe(final SCRATCHObservable.ValueSink<T> callback) {
        return this.subscribeWith(callback, queue);
    }

    @Deprecated
    public SCRATCHObservable.Disposable subscribeWith(final SCRATCHObservable.ValueSink<T> callback, final SerialDelegate subscribeOn) {
        Preconditions.requireNonNull(callback, "callback cannot be null");
        // A null queue falls back to queue.
        final SerialDelegate queueToUse = (subscribeOn != null) ? subscribeOn : queue;
        final CancellableSubscription subscription = new CancellableSubscription();
        if (callback instanceof SCRATCHObservable.TokenDecorator) {
            ((SCRATCHObservable.TokenDecorator) callback).decorate(subscription);
        }
        final SCRATCHObservable.Observer<T> observer = SCRATCHObservable.wrapObserver(callback);
        // Each subscriber gets its own task and token, so cancelling one subscription does not
        // affect the others.
        queueToUse.submit2(new EmitTask<T>(observer, this.value, subscription));
        return subscription;
    }

    @Override
    protected void addDebugInfo(final MutableJsonObject builder) {
        builder.putString("name", this.getName());
        builder.putString("value", this.value.toString());
    }

    static {
        trueObservable = new ValueObservable<Boolean>(true);
        falseObservable = new ValueObservable<Boolean>(false);
        emptyStringObservable = new ValueObservable<String>("");
        unitObservable = new ValueObservable<SharedInstance>(SharedInstance.getInstance());
    }

    /**
     * Cancellation is only a flag; it stops nothing already running and only makes EmitTask skip
     * its later steps.
     */
    private static class CancellableSubscription implements SCRATCHObservable.Disposable, Cancellable.Terminable {
        private final AtomicBoolean cancelled;

        private CancellableSubscription() {
            this.cancelled = new AtomicBoolean();
        }

        @Override
        public void cancel() {
            this.cancelled.set(true);
        }

        @Override
        public boolean isCancelled() {
            return this.cancelled.get();
        }

        @Override
        public boolean isTerminated() {
            return this.cancelled.get();
        }
    }

    private static class EmitTask<T> extends AbstractPrioritizedRunnable {
        private final SCRATCHObservable.Observer<T> observer;
        private final T value;
        private final CancellableSubscription subscription;

        EmitTask(final SCRATCHObservable.Observer<T> observer, final T value, final CancellableSubscription subscription) {
            super(PrioritizedRunnable.Priority.NORMAL);
            this.observer = observer;
            this.value = value;
            this.subscription = subscription;
        }

        /**
         * Cancellation is checked before onNext and again before onComplete. An observer that
         * cancels inside onSubscribe gets nothing, and one that cancels inside onNext gets no
         * completion.
         */
        @Override
        public void run() {
            this.observer.onSubscribe(this.subscription);
            if (!this.subscription.isCancelled()) {
                this.observer.onNext(this.subscription, this.value);
            }
            if (!this.subscription.isCancelled()) {
                this.observer.onComplete();
            }
        }
    }
}
