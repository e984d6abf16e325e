package com.dralanor.scratch.core.event;

import app.operation.AbstractPrioritizedRunnable;
import app.operation.PrioritizedRunnable;
import app.operation.SerialDelegate;
import app.operation.SerialQueue;
import app.operation.TaskError;
import app.util.ItemComparator;
import util.Preconditions;
import app.util.lazy.LazyValue;
import configuration.AppConfiguration;
import json.MutableJsonObject;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Observable to which values, errors and completion are pushed and delivered to its subscriptions.
 * When replay is enabled, the last value is sent to each new subscription.
 *
 * @param <T> The event type emitted.
 */
public class Subject<T>
        extends ScheduledObservable<T> {

    public interface Listener {
        void onDisconnect(final Subject subject);

        void onConnect(final Subject subject, final boolean connected);
    }

    interface Describer {
        void describe(MutableJsonObject target);
    }

    /**
     * Handle for one subscriber. Every event is submitted to its own scheduler, so delivery
     * follows submission order. The terminal tasks clear the observer to release it.
     */
    private static class Subscription<T>
            implements SCRATCHObservable.Disposable,
            Cancellable.Terminable {
        private final LazyValue<Subject<T>> subject;
        private final AtomicBoolean cancelled = new AtomicBoolean(false);
        private final SerialDelegate scheduler;
        private final AtomicBoolean notified = new AtomicBoolean(false);
        private volatile SCRATCHObservable.Observer<T> observer;

        Subscription(final SCRATCHObservable.Observer<T> observer, final Subject<T> parent, final SerialDelegate scheduler) {
            this.subject = new LazyValue<>(parent);
            this.observer = observer;
            this.scheduler = scheduler;
        }

        public void scheduleNext(final T item) {
            this.scheduler.submit2(new NextTask<>(this, item));
        }

        /**
         * Setting notified makes any still-queued replay from NextTask skip, so an older replayed
         * value never follows a newer one.
         */
        private void deliverNext(final T item) {
            if (!isCancelled()) {
                this.notified.set(true);
                this.observer.onNext(this, item);
            }
        }

        private void scheduleComplete() {
            this.scheduler.submit2(new CompleteTask<>(this.observer, this));
        }

        private void scheduleError(final TaskError error) {
            this.scheduler.submit2(new ErrorTask<>(this.observer, this, error));
        }


        public void onSubscribed(final Runnable scheduler) {
            this.scheduler.submit2(new SubscribeRunTask<>(this.observer, this, scheduler));
        }

        @Override
        public void cancel() {
            // compareAndSet ensures that only the first cancel queues an UnsubscribeTask.
            if (this.cancelled.compareAndSet(false, true)) {
                this.scheduler.submit2(new UnsubscribeTask<>(this));
            }
        }

        @Override
        public boolean isCancelled() {
            return this.cancelled.get();
        }

        @Override
        public boolean isTerminated() {
            return isCancelled();
        }

        private static class UnsubscribeTask<T> extends AbstractPrioritizedRunnable {
            private final Subscription<T> subscription;

            public UnsubscribeTask(final Subscription<T> subscription) {
                super(PrioritizedRunnable.Priority.NORMAL);
                this.subscription = subscription;
            }

            @Override
            public void run() {
                final Subject subject = subscription.subject.get();
                if (subject != null) {
                    final ListenerRegistry<Subscription<T>> listeners = subject.listeners;
                    // The disconnection is reported only when this removal left the registry
                    // empty.
                    final boolean removed = listeners.remove(this.subscription);

                    // Notify the disconnection if no more subscriptions exist.
                    if (removed && listeners.isEmpty()) {
                        subject.notifyDisconnected();
                    }
                }

                // Remove the reference to the observer to release it from memory
                this.subscription.observer = null;
            }
        }

        private static class ErrorTask<T> extends AbstractPrioritizedRunnable {
            private final SCRATCHObservable.Observer<T> observer;
            private final Subscription<T> subscription;
            private final TaskError error;

            public ErrorTask(final SCRATCHObservable.Observer<T> observer, final Subscription<T> subscription, final TaskError error) {
                super(PrioritizedRunnable.Priority.NORMAL);
                this.observer = observer;
                this.subscription = subscription;
                this.error = error;
            }

            @Override
            public void run() {
                // The subscription cancels itself after its terminal event, which queues the
                // unsubscribe and may disconnect the subject.
                if (!subscription.isCancelled()) {
                    subscription.notified.set(true);
                    this.observer.onError(this.error);
                    subscription.cancel();
                }
                // The observer is cleared even when the subscription was already cancelled.
                subscription.observer = null;
            }
        }

        private static class CompleteTask<T> extends AbstractPrioritizedRunnable {
            private final SCRATCHObservable.Observer<T> observer;
            private final Subscription<T> subscription;

            public CompleteTask(final SCRATCHObservable.Observer<T> observer, final Subscription<T> subscription) {
                super(PrioritizedRunnable.Priority.NORMAL);
                this.observer = observer;
                this.subscription = subscription;
            }

            @Override
            public void run() {
                if (!subscription.isCancelled()) {
                    subscription.notified.set(true);
                    this.observer.onComplete();
                    subscription.cancel();
                }
                subscription.observer = null;
            }
        }

        private static class SubscribeRunTask<T> extends AbstractPrioritizedRunnable {
            private final SCRATCHObservable.Observer<T> observer;
            private final Subscription<T> subscription;
            private final Runnable scheduler;

            public SubscribeRunTask(final SCRATCHObservable.Observer<T> observer, final Subscription<T> subscription, final Runnable scheduler) {
                super(PrioritizedRunnable.Priority.NORMAL);
                this.observer = observer;
                this.subscription = subscription;
                this.scheduler = scheduler;
            }

            @Override
            public void run() {
                // onSubscribe may cancel the subscription. In that case registration never runs
                // and the subject never counts this subscriber.
                if (!subscription.isCancelled()) {
                    this.observer.onSubscribe(subscription);
                    if (!subscription.isCancelled()) {
                        this.scheduler.run();
                    }
                }
            }
        }

        private static class NextTask<T> extends AbstractPrioritizedRunnable {
            private final Subscription<T> subscription;
            private final T item;

            public NextTask(final Subscription<T> subscription, final T item) {
                super(PrioritizedRunnable.Priority.NORMAL);
                this.subscription = subscription;
                this.item = item;
            }

            @Override
            public void run() {
                // Used only for replay. It is skipped once any value, error or completion has
                // already reached the observer.
                if (!subscription.isCancelled() && !subscription.notified.get()) {
                    subscription.deliverNext(this.item);
                }
            }
        }
    }

    private static class SubscribeTask<T> implements Runnable {
        private final Subject<T> subject;
        private final Subscription<T> subscription;
        private final SerialDelegate scheduler;

        public SubscribeTask(final Subject<T> subject, final Subscription<T> subscription, final SerialDelegate scheduler) {
            this.subject = subject;
            this.subscription = subscription;
            this.scheduler = scheduler;
        }

        @Override
        public void run() {
            Completion completion;
            T current;
            boolean hasClients = false;
            boolean recompute = false;
            // Completion, registration and the last value are read together under the registry's
            // lock, so the replayed value and the decision to register come from the same moment.
            synchronized (subject.listeners) {
                completion = subject.completion.get();

                if (null == completion) {
                    // True when this is the first subscription in the registry. ColdObservable
                    // uses it to decide whether to connect its source.
                    hasClients = this.subject.listeners.isEmpty();

                    // Register only while not completed; a completed subject
                    // notifies the subscription directly below.
                    this.subject.listeners.add(this.subscription, this.scheduler);
                }
                current = this.subject.lastValue.get();
            }

            // Replay the last value to the new subscription.
            this.subject.replayTo(this.subscription, current);

            if (null != completion) {
                // Notify the listener right away that it is completed.
                completion.notifySubscriber(this.subscription);
            } else
                if (this.subject.subscribed) {
                    // In one-shot lifecycle mode, only the first subscription after setLifecycle
                    // notifies. The double check on emitting under the subject's lock keeps
                    // concurrent subscriptions from notifying twice.
                    if (!this.subject.emitting) {
                        synchronized (this.subject) {
                            if (!this.subject.emitting) {
                                recompute = true;
                                this.subject.emitting = true;
                            }
                        }
                        if (recompute) {
                            this.subject.notifyConnected(hasClients);
                        }
                    }
                } else {
                    // Otherwise every subscription notifies the lifecycle listener.
                    this.subject.notifyConnected(hasClients);
                }
        }
    }

    private static class CompletionNotifier<T> implements ListenerRegistry.Listener<Subscription<T>> {
        @Override
        public void accept(final Subscription<T> v) {
            v.scheduleComplete();
        }
    }
    private static class ValueNotifier<T> implements ListenerRegistry.Listener<Subscription<T>> {
        private final T value;

        ValueNotifier(final T value) {
            this.value = value;
        }

        @Override
        public void accept(final Subscription<T> v) {
            // Delivered directly rather than queued; deliverNext still ignores cancelled
            // subscriptions.
            v.deliverNext(this.value);
        }
    }

    private static class ErrorNotifier<T> implements ListenerRegistry.Listener<Subscription<T>> {
        private final TaskError error;

        private ErrorNotifier(final TaskError error) {
            this.error = error;
        }

        @Override
        public void accept(final Subscription<T> v) {
            v.scheduleError(this.error);
        }
    }

    /**
     * Terminal state, set once by setCompletion and reused for subscriptions arriving after
     * completion.
     */
    private interface Completion {
        void notifySubscriber(Subscription subscription);
    }

    private static class ErrorCompletion implements Completion {
        private final TaskError error;

        private ErrorCompletion(final TaskError error) {
            this.error = error;
        }

        @Override
        public void notifySubscriber(final Subscription subscription) {
            subscription.scheduleError(this.error);
        }

        @Override
        public String toString() {
            return this.error.toString();
        }
    }

    private static class CompletedCompletion implements Completion {

        @Override
        public void notifySubscriber(final Subscription subscription) {
            subscription.scheduleComplete();
        }

        @Override
        public String toString() {
            return "completed";
        }
    }

    private final boolean replay;
    /**
     * Only emit passes this on to the registry, and only with replay on; without replay it keeps
     * the initial value until cleared.
     */
    private final AtomicReference<T> lastValue = new AtomicReference<>();
    protected final AtomicReference<Completion> completion = new AtomicReference<>();
    private transient ListenerRegistry<Subscription<T>> listeners;
    /**
     * Reset to false by setLifecycle. Set once per lifecycle when subscribed is true.
     */
    private transient volatile boolean emitting;
    private transient volatile boolean subscribed;
    private transient volatile LazyValue<Listener> lifecycleListener;
    private Describer describer;

    /** Determines whether this property is enabled for leak warnings or not. */
    public static boolean leakWarnings = false;

    /**
     * Creates a new <code>Subject</code> using the default scheduler.
     *
     * @param replay Determines whether this observable should send back the last event to each register <code>Observer</code>.
     */
    public Subject(final boolean replay) {
        this(replay, null, null);
    }

    /**
     * Creates a new <code>Subject</code> which emits events on the <code>SerialDelegate</code> provided in parameters.
     *
     * @param replay    Determines whether this observable should send back the last event to each register <code>Observer</code>.
     * @param scheduler The scheduler to use for event synchronization. It will be used to deliver each of the events in the order in which they are submitted.
     */
    public Subject(final boolean replay, final SerialDelegate scheduler) {
        this(replay, scheduler, null);
    }

    /**
     * Creates a new <code>Subject</code> using the default scheduler.
     *
     * @param replay    Determines whether this observable should send back the last event to each register <code>Observer</code>.
     * @param initValue The initial value to be provided to new subscriptions.
     */
    public Subject(final boolean replay, final T initValue) {
        this(replay, null, initValue);
    }

    /**
     * Creates a new <code>Subject</code> which emits events on the <code>SerialDelegate</code> provided in parameters.
     *
     * @param replay    Determines whether this observable should send back the last event to each register <code>Observer</code>.
     * @param scheduler The scheduler to use for event synchronization. It will be used to deliver each of the events in the order in which they are submitted.
     * @param initValue The initial value to be provided to new subscriptions.
     */
    public Subject(final boolean replay, final SerialDelegate scheduler, final T initValue) {
        super(scheduler);
        this.replay = replay;
        this.lastValue.set(initValue);

        initialize();
        resetLifecycle();
    }

    /**
     * Sends the current value (if any) to the recently added listener.
     *
     * @param current    The current value to replay.
     * @param subscriber The new subscription.
     */
    private void replayTo(final Subscription<T> subscriber, final T current) {
        // Null is never replayed, so a null emission looks the same as no value to new
        // subscribers.
        if (replay && current != null) {
            subscriber.scheduleNext(current);
        }
    }

    private void emit(final T item, final boolean synchronous) {

        // Once complete or error has run, every emission throws.
        if (this.completion.get() != null) {
            throw new SCRATCHAlreadyCompletedException(String.format("Unable to notify an observable because it is already completed.%nPrevious completion Status: %s", this.completion.get()));
        }

        // With replay, lastValue and the item go to the registry together with the notifier.
        if (this.replay) {
            this.listeners.notifyWithState(new ValueNotifier<>(item), synchronous, this.lastValue, item);
        } else {
            this.listeners.notifyListeners(new ValueNotifier<>(item), synchronous);
        }
    }

    /**
     * Initialize the internal working objects for the current object.
     */
    protected void initialize() {
        this.listeners = new ListenerRegistry<>();
        this.lifecycleListener = new LazyValue<>(null);
    }

    /**
     * Removed any value stored that was sent by the last
     * <code>next</code> call, used for replaying.
     */
    public void clearValue() {
        this.lastValue.set(null);
    }

    /**
     * Acquires the last received value. The value could be <tt>null</tt> under several circumstances : |
     * <ul> <li> The subject has not yet received any value. <li> The last element received was null. <li> The last element has
     * been cleared. </ul> It is important to note that an observable can have a null value when successfully terminating, so
     * that the client should verify the observable status before taking any decision.
     *
     * @return Returns the last value received, or <tt>null</tt> if the last element is null or the state resulted in a
     *         cleaning.
     */
    public T getLastValue() {
        return this.lastValue.get();
    }

    /**
     * Emits the next element of this observable.
     *
     * @param item The item to send.
     */
    public void next(final T item) {
        // The false flag asks the registry for asynchronous notification.
        emit(item, false);
    }

    /**
     * Emits the next element of this observable only if the value differs from the previous.
     * The comparison is made while holding the lock of this subject.
     *
     * @param item The value to observe.
     */
    public void nextDistinct(final T item) {
        final boolean areSimilar;
        synchronized (this) {
            // The comparison is against lastValue, which follows emissions only when replay is on.
            // Without replay, items are compared with the initial value.
            areSimilar = ItemComparator.areEqual(this.lastValue.get(), item);
        }

        if (!areSimilar) {
            this.next(item);
        }
    }

    /**
     * Terminates the current subject with a completion event. The completion is
     * emitted to all listeners of this subject. Any attempt to complete it again
     * throws a {@link SCRATCHAlreadyCompletedException}.
     */
    public void complete() {
        // Swap the current completion with the completed status.
        setCompletion(new CompletedCompletion());

        // Notify each listener of the current completion status.
        this.listeners.subscribe(new CompletionNotifier<>());
    }

    /**
     * Terminates the current subject with a completion passing an error.
     *
     * @param error The error to notify to the Subject observers.
     */
    public void error(final TaskError error) {
        // Swap the current completion with the completed status.
        setCompletion(new ErrorCompletion(error));

        // Notify each listener of the current completion status.
        this.listeners.subscribe(new ErrorNotifier<>(error));
    }

    /**
     * Terminates the current subject. Detaches all objects pending from the
     * current notifications to avoid further attachments.This does not complete
     * the subject, meaning more subscribers can be added once this observable
     * has been disconnected.
     */
    public void disconnect() {
        // Subscribers are dropped without being notified, and the lifecycle listener is removed.
        // Completion is kept, so a completed subject stays completed.
        this.listeners.clear();
        this.resetLifecycle();
    }

    /**
     * Reset the value of the lifecycle listener.
     */
    private void resetLifecycle() {
        setListener(null);
    }

    /**
     * Sets the completion atomically, throwing if a completion was already set.
     *
     * @param newCompletion The new completion object to set atomically.
     */
    private void setCompletion(final Completion newCompletion) {
        // complete and error are exclusive: the first call wins, and any later one throws before
        // any listener is notified.
        if (!this.completion.compareAndSet(null, newCompletion)) {
            throw new SCRATCHAlreadyCompletedException(String.format("Unable to complete an observable because it is already completed.%nPrevious completion Status: %s", this.completion.get()));
        }
    }

    @Override
    public SCRATCHObservable.Disposable subscribe(final SCRATCHObservable.ValueSink<T> callback) {
        return subscribeWith(callback, this.scheduler);
    }

    /**
     * Notifies the lifecycle listener that a subscription connected.
     *
     * @param hasListeners Whether the registry was empty before the subscription was added.
     */
    protected void notifyConnected(final boolean hasListeners) {
        // hasListeners is true only for the first subscription in the registry.
        final Listener targetListener = lifecycleListener.get();
        if (targetListener != null) {
            targetListener.onConnect(this, hasListeners);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Intentionally pushes a String to the remaining subscriptions to flag the leak.
            if (leakWarnings && this.listeners.listeners.size() > 0) {
                this.listeners.subscribe(new ValueNotifier("Releasing an observable while having attached registered listeners. This object is the wrong type and this is the intended behaviour."));
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * Notifies the lifecycle listener that the last subscription is gone.
     */
    protected void notifyDisconnected() {
        final Listener targetListener = lifecycleListener.get();
        if (targetListener != null) {
            targetListener.onDisconnect(this);
        }
    }

    /**
     * Defines the debug describer for this item.
     *
     * @param describer The describer to use to generate debug information about the object.
     */
    public void setDescriber(final Describer describer) {
        this.describer = describer;
    }

    /**
     * Attaches a listener notified of the connection and disconnection of subscriptions.
     *
     * @param listener The listener to notify.
     */
    public void setListener(final Listener listener) {
        setLifecycle(listener, false);
    }

    /**
     * Attaches a listener notified of the connection and disconnection of subscriptions.
     *
     * @param listener   The listener to notify.
     * @param subscribed Whether the connection is notified only once until the lifecycle is set again.
     */
    public void setLifecycle(final Listener listener, final boolean subscribed) {
        // Resetting emitting lets the next subscription notify the new listener even if a previous
        // lifecycle already did.
        this.subscribed = subscribed;
        lifecycleListener = new LazyValue<>(listener);
        emitting = false;
    }

    @Override
    protected void addDebugInfo(final MutableJsonObject result) {
        result.putString("name", getName());
        // AtomicReference.toString prints the held value, or "null" when unset.
        result.putString("lastResult", this.lastValue.toString());
        result.putString("completion", this.completion.toString());
        result.putInt("subscriptionCount", this.listeners.size());

        final Describer localDescriber = this.describer;
        if (null != localDescriber) {
            final MutableJsonObject mutableJsonObject = AppConfiguration.getJsonFactory().createObject();
            localDescriber.describe(mutableJsonObject);
            result.putObject("details", mutableJsonObject);
        }
    }

    /**
     * Attaches the subject to a new subscriber.
     *
     * @param callback  The callback to use when events submitted by the subject are emitted.
     * @param scheduler The scheduler to use to fire observation events. If <code>null</code> is provided, the scheduler used for construction is used.
     * @return a handle for managing the subscription.
     */
    @Deprecated
    public SCRATCHObservable.Disposable subscribeWith(final SCRATCHObservable.ValueSink<T> callback, final SerialDelegate scheduler) {
        Preconditions.requireNonNull(callback, "callback cannot be null");

        // Wrap the callback to a real Observer that handler the results.
        final SCRATCHObservable.Observer<T> toSubscribe = wrapObserver(callback);

        // Determines the scheduler for the events on this observable.
        final SerialDelegate targetScheduler = SerialQueue.ensureSerial(scheduler != null ? scheduler : this.scheduler);

        // Creates the subscription that wraps the observer to the subject.
        final Subscription<T> subscription = new Subscription<>(toSubscribe, this, targetScheduler);

        // If the current callback is a token source, decorate it with the token
        if (callback instanceof SCRATCHObservable.TokenDecorator) {
            ((SCRATCHObservable.TokenDecorator) callback).decorate(subscription);
        }

        // Registration runs on the subscription's scheduler after onSubscribe. Until it runs,
        // emitted values do not reach this subscription.
        subscription.onSubscribed(new SubscribeTask<>(this, subscription, targetScheduler));
        return subscription;
    }
}
