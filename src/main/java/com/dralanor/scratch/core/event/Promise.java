/*
 * Implements a single-result promise on top of an inner subject that resolve and reject feed; once
 * settled, further settle attempts are reported to the static alreadyCompletedListener instead of
 * emitting. Factories, map and observeOn go through subscribePromise. It forwards the first
 * upstream value or error into a fresh promise and rejects it with CancelledError if its group is
 * cancelled first. Chain-based operators settle a new promise from the promise their function
 * returns. Each promise holds a Describer that builds a JSON debug tree linking to its upstream,
 * and settling swaps that link for a shared placeholder unless tracking is on.
 */
package com.dralanor.scratch.core.event;

import configuration.AppConfiguration;
import app.events3.CancelableEvent;
import app.events3.DefaultSettings;
import app.events3.Settings;
import app.events3.StringCallback;
import app.events3.ValueConsumer;
import app.events3.ValueFunction;
import json.JsonObject;
import json.MutableJsonObject;
import app.util.lazy.LazyValue;
import app.operation.AbstractPrioritizedRunnable;
import app.operation.CancelledError;
import app.operation.ImmediateQueue;
import app.operation.PrioritizedRunnable;
import app.operation.SerialQueue;
import app.operation.SharedInstance;
import app.operation.TaskError;
import app.operation.TaskQueue;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class Promise<T> extends SCRATCHObservable.SchedulingObservable<T> {
    private static final ValueConsumer<TaskError> noOpConsumer;
    private static final Promise<SharedInstance> emptyPromise;
    /**
     * Receives a message with the debug tree whenever resolve or reject is called on an already
     * completed promise; the default listener throws.
     */
    public static StringCallback alreadyCompletedListener;
    /**
     * Supplies the starting pendingCount of new promises through getVersion, and the queue that
     * chain observes on through getSettings.
     */
    public static Settings executor;
    /**
     * When true, settled promises keep their upstream link so the full chain stays in the debug
     * tree.
     */
    public static boolean trackingEnabled;
    private final BehaviorSubject<T> observable;
    /**
     * Flipped by the first resolve or reject; compareAndSet on it makes only one settle take
     * effect.
     */
    private final AtomicBoolean completion;
    /**
     * When true, resolve still marks completion but emits nothing to subscribers.
     */
    private final AtomicBoolean cancelled;
    /**
     * Seeded from executor.getVersion or from the upstream's decremented count. While it is above
     * zero after chain's decrement, chain subscribes directly instead of through the executor
     * queue.
     */
    private final AtomicInteger pendingCount;
    /**
     * Cancelled after every resolve or reject call, including repeated ones.
     */
    private final CancelableEvent<Promise<T>> cancelHandle;
    private Describer describer;

    /**
     * Both factories feed a one-shot observable through subscribePromise; the describer records
     * the value or error for the debug tree.
     */
    public static <T> Promise<T> rejected(final TaskError error) {
        return Promise.subscribePromise(Observables.createError(error), null, new RejectedDescriber<T>(error));
    }

    public static <T> Promise<T> resolved(final T value) {
        return Promise.subscribePromise(Observables.createJust(value), null, new ResolvedDescriber<T>(value));
    }

    private Promise(final Describer describer) {
        this(describer, Promise.executor.getVersion());
    }

    /**
     * Maps through the base observable's map and wraps the result as a new promise whose debug
     * tree points back to this one.
     */
    @Override
    public <R> Promise<R> map(final ValueFunction<? super T, ? extends R> mapper) {
        return Promise.subscribePromise(super.map(mapper), null, new MapDescriber<>(this, SCRATCHObservable.stripIdentity(mapper.toString())));
    }

    /**
     * Converts the successfully resolved value of this promise into a newly resolved promise.
     *
     * @param mapper     the function that converts the input value into a promised result
     * @param <U>        the type of the resulting value inside the resolved output promise
     * @return an output promise that resolves when both this promise and the promise resulting from mapper resolve.
     */
    public <U> Promise<U> onSuccessReturn(final ValueFunction<T, Promise<U>> mapper) {
        // RejectMapper passes an error through unchanged as a new rejected promise.
        return chain(mapper, new Promise.RejectMapper<U>(), new Promise.NamedDescriber<>(this, "onSuccessReturn", SCRATCHObservable.stripIdentity(mapper.toString()), "---"));
    }

    public Promise<T> onErrorReturn(final ValueFunction<TaskError, Promise<T>> onError) {
        // ResolveMapper re-emits a success as a freshly resolved promise, so only errors reach
        // onError.
        return chain(new Promise.ResolveMapper<T>(), onError, new Promise.NamedDescriber<>(this, "onErrorReturn", "---", SCRATCHObservable.stripIdentity(onError.toString())));
    }

    public Promise<T> onSuccess(final ValueConsumer<T> onSuccess) {
        return doOnBoth(onSuccess, Promise.noOpConsumer, new Promise.NamedDescriber<>(this, "onSuccess", SCRATCHObservable.stripIdentity(onSuccess.toString()), "---"));
    }

    public Promise<T> onError(final ValueConsumer<TaskError> onError) {
        return doOnBoth(new Promise.NoOpConsumer<T>(), onError, new Promise.NamedDescriber<>(this, "onError", "---", SCRATCHObservable.stripIdentity(onError.toString())));
    }

    /**
     * Runs the side effect, then wraps the same value or error in a new resolved or rejected
     * promise, so the returned promise ends with this promise's outcome.
     */
    public Promise<T> doOnBoth(final ValueConsumer<T> onSuccess, final ValueConsumer<TaskError> onFailure, final Describer describer) {
        return chain(new ValueFunction<T, Promise<T>>() {
            @Override
            public Promise<T> apply(final T value) {
                onSuccess.accept(value);
                return resolved(value);
            }
        }, new ValueFunction<TaskError, Promise<T>>() {
            @Override
            public Promise<T> apply(final TaskError failure) {
                onFailure.accept(failure);
                return rejected(failure);
            }
        }, describer);
    }

    /**
     * Chains subsequent actions to this promise's underlying Observable.
     *
     * @param onSuccess the action to run when the Promise resolves successfully.
     * @param onFailure the action to run when the Promise resolves unsuccessfully.
     * @param <U> the type of the output promise to chain
     * @return the promise resulting from onSuccess / onFailure
     */
    public <U> Promise<U> thenChain(final ValueFunction<T, Promise<U>> onSuccess, final ValueFunction<TaskError, Promise<U>> onFailure) {
        // Labels the node thenReturn in the debug tree.
        final Describer describer = new Promise.NamedDescriber<>(this, "thenReturn", SCRATCHObservable.stripIdentity(onSuccess.toString()), SCRATCHObservable.stripIdentity(onFailure.toString()));
        return chain(onSuccess, onFailure, describer);
    }

    /**
     * Creates the output promise, then subscribes to this one; on either outcome the matching
     * function returns an inner promise whose value or error settles the output. All inner
     * subscriptions share one CancellableGroup. Example: with pendingCount 3, this promise's count
     * drops to 2, the output starts at 2, and the subscription is direct. With 1, the count drops
     * to 0, the output starts at 0, and the subscription goes through observeOn.
     */
    private <U> Promise<U> chain(final ValueFunction<T, Promise<U>> onSuccess, final ValueFunction<TaskError, Promise<U>> onFailure, final Describer describer) {
        Promise<U> promiseToComplete;
        if (this.pendingCount.get() == 0) {
            promiseToComplete = new Promise<U>(describer);
        }
        else {
            // Decrements this promise's own counter, so each further chain off the same promise
            // sees a smaller value.
            promiseToComplete = new Promise<U>(describer, this.pendingCount.decrementAndGet());
        }
        final CancellableGroup group = new CancellableGroup();
        final Promise<U> target = promiseToComplete;
        final ValueConsumer<T> consumer = new ValueConsumer<T>() {
            @Override
            public void accept(final T value) {
                // The function's returned promise is used directly, so it must not be null; its
                // first value or error settles target.
                onSuccess.apply(value).subscribeNextAndError(group, new ValueConsumer<U>() {
                    @Override
                    public void accept(final U result) {
                        target.resolve(result);
                    }
                }, new ValueConsumer<TaskError>() {
                    @Override
                    public void accept(final TaskError failure) {
                        target.reject(failure);
                    }
                });
            }
        };
        final ValueConsumer<TaskError> errorConsumer = new ValueConsumer<TaskError>() {
            @Override
            public void accept(final TaskError error) {
                onFailure.apply(error).subscribeNextAndError(group, new ValueConsumer<U>() {
                    @Override
                    public void accept(final U result) {
                        target.resolve(result);
                    }
                }, new ValueConsumer<TaskError>() {
                    @Override
                    public void accept(final TaskError failure) {
                        target.reject(failure);
                    }
                });
            }
        };
        // Re-read after the decrement, so the new count decides; a count that was 1 ends on the
        // executor queue.
        if (this.pendingCount.get() > 0) {
            this.subscribeNextAndError(group, consumer, errorConsumer);
        }
        else {
            this.observeOn(Promise.executor.getSettings()).subscribeNextAndError(group, consumer, errorConsumer);
        }
        return promiseToComplete;
    }

    /**
     * Wrapped as a promise so operators keep returning Promise; the queue's toString names it in
     * the debug tree.
     */
    @Override
    public Promise<T> observeOn(final TaskQueue queue) {
        return Promise.subscribePromise(super.observeOn(queue), null, new ObserveOnDescriber<>(this, queue.toString()));
    }

    /**
     * Subscribers attach to the inner subject that resolve and reject feed, not to the upstream
     * observable.
     */
    @Override
    public SCRATCHObservable.Disposable subscribe(final SCRATCHObservable.ValueSink<T> callback) {
        return this.observable.subscribe(callback);
    }

    @Override
    protected void addDebugInfo(final MutableJsonObject builder) {
        builder.putString("name", this.name);
        builder.putObject("observableResult", this.observable.getDebugTree());
    }

    /**
     * Unlike resolve, this does not consult the cancelled flag. cancelHandle is cancelled whether
     * or not this call was the first settle.
     */
    protected void reject(final TaskError error) {
        if (!this.completion.compareAndSet(false, true)) {
            Promise.alreadyCompletedListener.deliver("Promise is already completed.\nCompletion: " + this.observable.completion + "\nPromise: " + this.getDebugTree());
        }
        else {
            // Release the upstream chain once settled so it can be collected
            if (!Promise.trackingEnabled && this.describer instanceof ChainDescriber) {
                ((ChainDescriber) this.describer).setUpstream(Promise.emptyPromise);
            }
            this.observable.error(error);
        }
        this.cancelHandle.cancel();
    }

    /**
     * Emits the value, then completes the subject. If cancelled is set, the completion flag still
     * flips and nothing is emitted, so a later reject is reported as a repeat.
     */
    protected void resolve(final T value) {
        if (!this.completion.compareAndSet(false, true)) {
            Promise.alreadyCompletedListener.deliver("Promise already completed.\nCompletion: " + this.observable.completion + "\nPromise: " + this.getDebugTree());
        }
        else if (!this.cancelled.get()) {
            if (!Promise.trackingEnabled && this.describer instanceof ChainDescriber) {
                ((ChainDescriber) this.describer).setUpstream(Promise.emptyPromise);
            }
            this.observable.next(value);
            this.observable.complete();
        }
        this.cancelHandle.cancel();
    }

    /**
     * The subject gets a WeakDescriber, so its debug output comes from this promise's describer.
     */
    private Promise(final Describer describer, final int pendingCount) {
        super(null);
        this.completion = new AtomicBoolean();
        this.cancelled = new AtomicBoolean();
        this.pendingCount = new AtomicInteger(pendingCount);
        (this.observable = Observables.createSubject()).named("promiseInnerResultObservable");
        this.observable.setDescriber(new WeakDescriber<T>(this, describer));
        this.describer = describer;
        this.cancelHandle = new CancelableEvent<Promise<T>>(this);
    }

    /**
     * Describes promises built from an arbitrary observable and embeds that observable's own tree.
     * It is not a ChainDescriber, so settling never releases this upstream.
     */
    private static Describer fromSingleDescriber(final SCRATCHObservable.SchedulingObservable<?> upstream) {
        return new Describer() {
            @Override
            public void describe(final Promise<?> promise, final MutableJsonObject builder) {
                builder.putString("name", "SCRATCHPromise.fromSingle");
                builder.putString("completion", "" + promise.observable.completion);
                builder.putString("resolvedValue", "" + promise.observable.getLastValue());
                builder.putObject("upstream", upstream.getDebugTree());
            }
        };
    }

    /**
     * Bridges an observable into a new promise. The observable is observed on a SerialQueue over
     * ImmediateQueue, so value, error and cancellation tasks run one at a time. The first value or
     * error settles the promise and cancels the local group, which ends the subscription.
     * Cancelling that group, directly or through the caller's group it was added to, queues a
     * QueuedCancellation task. That task rejects with CancelledError unless an outcome already
     * arrived, and the two shared flags decide which side wins.
     */
    private static <T> Promise<T> subscribePromise(final SCRATCHObservable.SchedulingObservable<T> observable, final CancellableGroup group, final Describer describer) {
        final Promise<T> promise = new Promise<T>(describer);
        final CancellableGroup cancellableGroup = new CancellableGroup();
        if (group != null) {
            group.add(cancellableGroup);
        }
        final SerialQueue queue = new SerialQueue(ImmediateQueue.getInstance());
        final AtomicBoolean cancellationRequested = new AtomicBoolean();
        final AtomicBoolean didComplete = new AtomicBoolean();
        observable.observeOn(queue).subscribeNextAndError(cancellableGroup, new ValueConsumer<T>() {
            @Override
            public void accept(final T value) {
                // Checked on the same serial queue as the cancellation task, so a value that
                // arrives after cancellation is ignored rather than settling twice.
                if (!cancellationRequested.get()) {
                    didComplete.set(true);
                    promise.resolve(value);
                    cancellableGroup.cancel();
                }
            }
        }, new ValueConsumer<TaskError>() {
            @Override
            public void accept(final TaskError failure) {
                if (!cancellationRequested.get()) {
                    didComplete.set(true);
                    promise.reject(failure);
                    cancellableGroup.cancel();
                }
            }
        });
        // Added after subscribing. If the subscription already settled and cancelled the group,
        // add cancels this entry at once, and its queued task then finds didComplete set and does
        // nothing.
        cancellableGroup.add(new QueuedCancellation(queue, cancellationRequested, didComplete, promise, cancellableGroup));
        return promise;
    }

    public static <T> Promise<T> fromObservable(final SCRATCHObservable.SchedulingObservable<T> observable2) {
        return Promise.fromObservableWith(observable2, null);
    }

    /**
     * Adding to group means cancelling that group ends the subscription and rejects the promise
     * with CancelledError if it is still pending.
     */
    public static <T> Promise<T> fromObservableWith(final SCRATCHObservable.SchedulingObservable<T> observable2, final CancellableGroup group) {
        return Promise.subscribePromise(observable2, group, fromSingleDescriber(observable2));
    }

    /**
     * Builds the tree from the describer, which recurses into upstream promises; after an
     * untracked settle the recursion stops at the settled placeholder.
     */
    @Override
    public JsonObject getDebugTree() {
        final MutableJsonObject builder = AppConfiguration.getJsonFactory().createObject();
        this.describer.describe(this, builder);
        return builder;
    }

    static {
        noOpConsumer = new Promise.NoOpConsumer<TaskError>();
        // Shared placeholder upstream for settled chains; its own debug tree holds only the
        // settled-chain name.
        emptyPromise = new Promise<SharedInstance>(new SettledChainDescriber(), 1);
        Promise.alreadyCompletedListener = new AlreadyCompletedListener();
        Promise.executor = new DefaultSettings(10);
    }

    /**
     * Adapts the promise-level Describer to the subject's describer interface, writing nothing if
     * the held promise comes back null.
     */
    private static class WeakDescriber<T> implements Subject.Describer {
        private final LazyValue<Promise<T>> promise;
        private final Describer describer;

        public WeakDescriber(final Promise<T> promise, final Describer describer) {
            this.promise = new LazyValue<Promise<T>>(promise);
            this.describer = describer;
        }

        @Override
        public void describe(final MutableJsonObject builder) {
            final Promise<T> promise = this.promise.get();
            if (promise != null) {
                this.describer.describe(promise, builder);
            }
        }
    }

    private static class ObserveOnDescriber<T> extends ChainDescriber<T> {
        private final String queueName;

        public ObserveOnDescriber(final Promise<T> upstream, final String queueName) {
            super(upstream);
            this.queueName = queueName;
        }

        @Override
        public void describe(final Promise<?> promise, final MutableJsonObject builder) {
            builder.putString("name", "SCRATCHPromise.observeOn");
            builder.putString("observeOnQueue", this.queueName);
            builder.putString("completion", "" + promise.observable.completion);
            builder.putString("resolvedValue", "" + promise.observable.getLastValue());
            builder.putObject("upstreamPromise", this.upstream.getDebugTree());
        }
    }

    private static class MapDescriber<T> extends ChainDescriber<T> {
        private final String mapFunction;

        public MapDescriber(final Promise<T> upstream, final String mapFunction) {
            super(upstream);
            this.mapFunction = mapFunction;
        }

        @Override
        public void describe(final Promise<?> promise, final MutableJsonObject builder) {
            builder.putString("name", "SCRATCHPromise.map");
            builder.putString("mapFunction", this.mapFunction);
            builder.putString("completion", "" + promise.observable.completion);
            builder.putString("resolvedValue", "" + promise.observable.getLastValue());
            builder.putObject("upstreamPromise", this.upstream.getDebugTree());
        }
    }

    /**
     * Shared by onSuccessReturn, onErrorReturn, onSuccess, onError and thenChain; "---" marks the
     * side that passes through unchanged.
     */
    private static class NamedDescriber<T> extends ChainDescriber<T> {
        private final String name;
        private final String onSuccess;
        private final String onError;

        public NamedDescriber(final Promise<T> upstream, final String name, final String onSuccess, final String onError) {
            super(upstream);
            this.name = name;
            this.onSuccess = onSuccess;
            this.onError = onError;
        }

        @Override
        public void describe(final Promise<?> promise, final MutableJsonObject builder) {
            builder.putString("name", "SCRATCHPromise." + this.name);
            builder.putString("onSuccess", this.onSuccess);
            builder.putString("onError", this.onError);
            builder.putString("completion", "" + promise.observable.completion);
            builder.putString("resolvedValue", "" + promise.observable.getLastValue());
            builder.putObject("upstreamPromise", this.upstream.getDebugTree());
        }
    }

    private static class SettledChainDescriber implements Describer {
        @Override
        public void describe(final Promise<?> promise, final MutableJsonObject builder) {
            builder.putString("name", "SCRATCHPromise.settledUpstreamChain");
        }
    }

    private static class RejectedDescriber<T> implements Describer {
        private final TaskError error;

        public RejectedDescriber(final TaskError error) {
            this.error = error;
        }

        @Override
        public void describe(final Promise<?> promise, final MutableJsonObject builder) {
            builder.putString("name", "SCRATCHPromise.rejected");
            builder.putString("error", this.error.toString());
        }
    }

    private static class ResolvedDescriber<T> implements Describer {
        private final T value;

        public ResolvedDescriber(final T value) {
            this.value = value;
        }

        @Override
        public void describe(final Promise<?> promise, final MutableJsonObject builder) {
            builder.putString("name", "SCRATCHPromise.resolved");
            builder.putString("resolvedValue", "" + this.value);
        }
    }

    /**
     * Base for describers that embed the upstream promise's tree; setUpstream lets a settled
     * promise swap that reference for emptyPromise.
     */
    private abstract static class ChainDescriber<T> implements Describer {
        protected Promise<T> upstream;

        public ChainDescriber(final Promise<T> upstream) {
            this.upstream = upstream;
        }

        public void setUpstream(final Promise<T> promise) {
            this.upstream = promise;
        }
    }

    interface Describer {
        void describe(final Promise<?> promise, final MutableJsonObject builder);
    }

    private static class RejectMapper<T> implements ValueFunction<TaskError, Promise<T>> {
        @Override
        public Promise<T> apply(final TaskError error) {
            return Promise.rejected(error);
        }
    }

    private static class ResolveMapper<T> implements ValueFunction<T, Promise<T>> {
        @Override
        public Promise<T> apply(final T value) {
            return Promise.resolved(value);
        }
    }

    private static class NoOpConsumer<T> implements ValueConsumer<T> {
        @Override
        public void accept(final T param) {
        }
    }

    /**
     * Cancels the promise on its serial queue unless it has already completed.
     */
    private static class QueuedCancellation implements Cancellable, Cancellable.Terminable {
        private final SerialQueue queue;
        private final AtomicBoolean cancellationRequested;
        private final AtomicBoolean didComplete;
        private final Promise<?> promise;
        private final CancellableGroup group;

        public QueuedCancellation(final SerialQueue queue, final AtomicBoolean cancellationRequested, final AtomicBoolean didComplete, final Promise<?> promise, final CancellableGroup group) {
            this.queue = queue;
            this.cancellationRequested = cancellationRequested;
            this.didComplete = didComplete;
            this.promise = promise;
            this.group = group;
        }

        /**
         * Only submits the task. The check runs later on the serial queue, after any value or
         * error task already queued ahead of it, so an outcome that arrives first wins.
         */
        @Override
        public void cancel() {
            this.queue.submit2(new AbstractPrioritizedRunnable(PrioritizedRunnable.Priority.NORMAL) {
                @Override
                public void run() {
                    // Set before the check, so value or error tasks queued after this one ignore
                    // their outcome.
                    cancellationRequested.set(true);
                    if (!didComplete.get()) {
                        promise.reject(CancelledError.getInstance());
                        group.cancel();
                    }
                }
            });
        }

        /**
         * Lets CancellableGroup.removeDisposed drop this entry once either cancellation or
         * completion has happened.
         */
        @Override
        public boolean isTerminated() {
            return this.cancellationRequested.get() || this.didComplete.get();
        }
    }
}
