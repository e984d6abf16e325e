/*
 * Implements a small reactive-stream library: an abstract observable that sources extend by
 * implementing subscribe and addDebugInfo, and chainable operators (map, filter, switchMap,
 * debounce, distinctUntilChanged, observeOn, serialize, first) that each return a new observable
 * wrapping the previous one. Subscribing to an operator builds a DecoratingObserver around the
 * downstream sink and subscribes that observer to the source, so values travel from the source
 * through each observer's handleNext down to the caller's sink. Each decorating observer keeps the
 * token passed to its decorate method, hands it downstream, and throws on events that arrive while
 * it is unset; operators wrap that token to add their own cancellation work. Convenience subscribe
 * methods attach callbacks and register the token with a CancellableGroup. A GlobalConfig, loaded
 * on first use, supplies the JSON factory, scheduler factory and share operator used by debug
 * trees, debounce and share.
 */
package com.dralanor.scratch.core.event;

import configuration.DefaultConfiguratorLoader;
import events.Action;
import app.events3.CancelUtil;
import app.events3.CountingFilter;
import app.events3.PairConsumer;
import app.events3.Transformer;
import app.events3.ValueConsumer;
import app.events3.ValueFunction;
import json.JsonObject;
import json.MutableJsonNode;
import json.MutableJsonObject;
import app.util.lazy.LazyValue;
import logging.LogLevel;
import logging.Logger;
import app.operation.AbstractPrioritizedRunnable;
import app.operation.ImmediateQueue;
import app.operation.PrioritizedRunnable;
import app.operation.ScratchError;
import app.operation.SerialDelegate;
import app.operation.SerialQueue;
import app.operation.TaskError;
import app.operation.TaskQueue;
import predicates.Predicate;
import app.share.ShareOperator;
import time.Clock;
import time.TimeSpan;
import timer.Callback;
import timer.Scheduler;
import app.trace2.StackTracer;
import util.Preconditions;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base functionalities of an observable.
 *
 * @param <T> the data type of this observable.
 */
@SuppressWarnings("unchecked")
public abstract class SCRATCHObservable<T> implements Serializable {
    /**
     * Shared error instance sent by ElementRequiredObserver when completion arrives before any
     * value, so every such failure carries this same object.
     */
    public static final TaskError NO_SUCH_ELEMENT_ERROR = new ScratchError(0, "NO_SUCH_ELEMENT_ERROR");
    /**
     * Display name set through named(); while it is null, getName falls back to the runtime
     * class's simple name. It is per instance and mutable, so naming an observable renames it for
     * every holder of that reference.
     */
    protected String name = null;

    /**
     * Operators here pass DecoratingObserver instances to this method, and their events throw
     * unless decorate has stored a token on them.
     */
    public abstract Disposable subscribe(ValueSink<T> observer);

    /**
     * Callers pass in the JSON object to fill and keep no return value: getDebugTree fills the
     * root this way, and OperatorObservable fills a nested object with its source's entries.
     */
    protected abstract void addDebugInfo(MutableJsonObject to);

    /**
     * Package-level accessor used by nested operators such as DebounceObservable; it triggers
     * default configuration on first use.
     */
    static GlobalConfig getConfig() {
        return loadConfig();
    }

    /**
     * Adapts any sink to the full Observer interface: an existing Observer is returned as is, and
     * a plain ValueSink gets a NextOnlyObserver that forwards values and drops error, subscribe
     * and completion events. OperatorObservable.subscribe relies on this so its observers can
     * always call onError and onComplete downstream.
     */
    public static <T> Observer<T> wrapObserver(ValueSink<T> sink) {
        if (sink instanceof Observer) {
            return (Observer<T>) sink;
        }
        return new NextOnlyObserver<>(sink);
    }

    /**
     * Cuts a toString result at its first '@', removing the identity hash that Object.toString
     * appends; for example "MyFunc@1b6d3586" becomes "MyFunc", and a string without '@' is
     * returned unchanged. Debug trees use it so their output does not vary with object identity.
     */
    static String stripIdentity(String from) {
        int at = from.indexOf("@");
        if (at == -1) {
            return from;
        }
        return from.substring(0, at);
    }

    /**
     * Returns the process-wide configuration, running the default configurator while none exists.
     * The checkNotNull call requires that configurator to have installed an instance
     * (GlobalConfig.create is the setter shown); otherwise the first debug tree, share or debounce
     * call fails here.
     */
    private static GlobalConfig loadConfig() {
        if (GlobalConfig.instance == null) {
            DefaultConfiguratorLoader.configureDefault();
            Preconditions.checkNotNull(GlobalConfig.instance);
        }
        return GlobalConfig.instance;
    }

    /**
     * The returned token is not kept; ObserverDecorator adds it to the group in onSubscribe, so
     * ending this subscription depends on the group.
     */
    public void observe(CancellableGroup cancellableGroup, com.dralanor.scratch.core.event.Observer<T> observer) {
        subscribe(new ObserverDecorator<>(cancellableGroup, observer));
    }

    /**
     * The consumer receives each value together with the parent; WeakParentObserver skips the
     * value when the holder for the parent yields null. Errors and completion are ignored through
     * BaseObserver's empty defaults.
     */
    public <ParentType> void subscribeWithParent(CancellableGroup cancellableGroup, ParentType parent,
            PairConsumer<? super T, ParentType> consumer) {
        subscribe(new ParentConsumerObserver<>(cancellableGroup, parent, consumer));
    }

    /**
     * Same as subscribeWithParent except that errors reach errorConsumer; completion is still
     * ignored.
     */
    public <ParentType> void subscribeWithParentAndError(CancellableGroup cancellableGroup, ParentType parent,
            PairConsumer<? super T, ParentType> consumer, ValueConsumer<TaskError> errorConsumer) {
        subscribe(new ParentConsumerErrorObserver<>(cancellableGroup, parent, consumer, errorConsumer));
    }

    /**
     * Values only: NextObserver inherits BaseObserver's empty onError and onComplete, so failures
     * and completion pass silently.
     */
    public void subscribeNext(CancellableGroup cancellableGroup, ValueConsumer<? super T> consumer) {
        subscribe(new NextObserver<>(cancellableGroup, consumer));
    }

    /**
     * Values and errors; completion is dropped by BaseObserver's empty onComplete.
     */
    public void subscribeNextAndError(CancellableGroup cancellableGroup, ValueConsumer<? super T> consumer,
            ValueConsumer<TaskError> errorConsumer) {
        subscribe(new ConsumerObserver<>(cancellableGroup, consumer, errorConsumer));
    }

    /**
     * The only convenience method here that reacts to all three events. Each callback is invoked
     * without a null check, so a null callback throws when its event arrives.
     */
    public void subscribeAll(CancellableGroup cancellableGroup, ValueConsumer<? super T> consumer,
            ValueConsumer<TaskError> errorConsumer, Action completeAction) {
        subscribe(new CallbackObserver<>(cancellableGroup, consumer, errorConsumer, completeAction));
    }

    /**
     * Each new upstream value cancels the inner observable of the previous value and subscribes to
     * the one the function returns, so only the latest inner source reaches downstream;
     * FlatMapObserver holds the termination rules.
     */
    public final <R> SCRATCHObservable<R> switchMap(ValueFunction<? super T, SCRATCHObservable<R>> func) {
        return new FlatMapObservable<>(this, func);
    }

    /**
     * The raw cast lets a transformer declared on a supertype of T accept this observable; the
     * result cast to SCRATCHObservable<R> is unchecked because of erasure.
     */
    public final <R> SCRATCHObservable<R> compose(Transformer<? super T, ? extends R> transformer) {
        return (SCRATCHObservable<R>) ((Transformer) transformer).transform(this);
    }

    /**
     * Converts to milliseconds first, so sub-millisecond intervals become zero and return this
     * observable untouched: debounce(500, MICROSECONDS) gives 0 ms and adds no operator, while
     * debounce(2, SECONDS) builds a DebounceObservable with a constant 2000 ms interval.
     */
    public final SCRATCHObservable<T> debounce(long interval, TimeUnit unit) {
        long millis = unit.toMillis(interval);
        if (millis <= 0L) {
            return this;
        }
        return new DebounceObservable<>(this, new DebounceObservable.ConstantFunction<>(millis));
    }

    /**
     * Goes through debounce, so a span of zero or less returns this observable unchanged.
     */
    public final SCRATCHObservable<T> debounceFor(TimeSpan span) {
        return debounce(span.toMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Builds a fresh tree from the configured factory: the name is written first, then
     * addDebugInfo adds this observable's entries, and operators nest their source's entries under
     * "observable". Calling it loads configuration if none exists yet.
     */
    public JsonObject getDebugTree() {
        MutableJsonObject tree = loadConfig().jsonFactory.createObject();
        tree.putString("name", getName());
        addDebugInfo(tree);
        return tree;
    }

    /**
     * Adjacent equal values are collapsed by equals; null handling is traced at
     * DistinctObserver.handleNext.
     */
    public final SCRATCHObservable<T> distinctUntilChanged() {
        return new DistinctObservable<>(this);
    }

    /**
     * Values failing the predicate are dropped; errors and completion pass through
     * DecoratingObserver's defaults unchanged.
     */
    public final SCRATCHObservable<T> filter(Predicate<? super T> predicate) {
        return new FilterObservable<>(this, predicate);
    }

    /**
     * Emits the first value then completes; errors with {@link #NO_SUCH_ELEMENT_ERROR} when there is none.
     */
    public SchedulingObservable<T> first() {
        // The wrapper adds a SingleValueObserver, which throws SingleContractException if a second
        // value arrives, if an error follows a value, or if completion arrives with no value.
        return new WrappedObservable<>(new ElementRequiredObservable<>(this));
    }

    /**
     * Reads name once into a local so a concurrent named() call cannot make the null check and the
     * returned value disagree.
     */
    public String getName() {
        String current = name;
        return current == null ? getClass().getSimpleName() : current;
    }

    /**
     * Left non-final so SchedulingObservable can re-wrap the result and keep its own return type.
     */
    public <R> SCRATCHObservable<R> map(ValueFunction<? super T, ? extends R> func) {
        return new MapObservable<>(this, func);
    }

    /**
     * Downstream events are resubmitted to the queue; the queue is passed through
     * SerialQueue.ensureSerialQueue at construction and shared by every subscription of the
     * returned observable.
     */
    public SCRATCHObservable<T> observeOn(TaskQueue queue) {
        return new ExecutionQueueObservable<>(this, queue);
    }

    /**
     * Mutates and returns this instance rather than a copy, which lets it be chained at the end of
     * a pipeline.
     */
    public final SCRATCHObservable<T> named(String newName) {
        name = newName;
        return this;
    }

    /**
     * Funnels every event of this observable through a serial queue, one at a time, in the order they
     * arrive (see {@link PassThroughOperator}).
     */
    public final SCRATCHObservable<T> serialize() {
        // Each subscriber gets its own PassThroughOperator and therefore its own serial queue;
        // separate subscriptions are not serialized against each other.
        return new SerializedObservable<>(this);
    }

    /**
     * Applies the configured ShareOperator through compose; its wildcard type is cast to a
     * Transformer on T, and what sharing does is decided by that operator.
     */
    public final SCRATCHObservable<T> share() {
        return compose((Transformer<T, T>) loadConfig().shareOperator);
    }

    /**
     * A count of zero or less returns this observable unchanged; otherwise filter uses a single
     * CountingFilter built from count, and that one instance is shared by every subscription of
     * the returned observable.
     */
    public final SCRATCHObservable<T> skip(int count) {
        if (count > 0) {
            return filter(new CountingFilter<>(count));
        }
        return this;
    }

    /**
     * Thrown by SingleValueObserver when a single-value stream breaks its contract; the message
     * carries the parent's debug tree.
     */
    public static class SingleContractException extends RuntimeException {
        public SingleContractException(final String log) {
            super(log);
        }
    }

    /**
     * Gives any observable the SchedulingObservable type by wrapping each subscriber in a
     * SingleValueObserver. Passing null to the superclass selects ImmediateQueue.
     */
    static class WrappedObservable<T> extends SchedulingObservable<T> {
        private final SCRATCHObservable<T> source;

        public WrappedObservable(final SCRATCHObservable<T> source) {
            super(null);
            this.source = source;
        }

        @Override
        public Disposable subscribe(final ValueSink<T> sink) {
            // The source is read once so the subscription and the observer's parent use the same
            // reference; that parent's debug tree appears in contract-failure logs.
            final SCRATCHObservable<T> current = this.source;
            return current.subscribe(new SingleValueObserver<T>(sink, current));
        }

        /**
         * Delegates to the source so the wrapper adds no level to debug output.
         */
        @Override
        public JsonObject getDebugTree() {
            return this.source.getDebugTree();
        }

        @Override
        protected void addDebugInfo(final MutableJsonObject parent) {
            this.source.addDebugInfo(parent);
        }
    }

    /**
     * Token wrapper that cancels its delegate at most once and keeps its own cancelled flag;
     * operators hand it downstream instead of the raw upstream token.
     */
    public static class DelegatingToken implements Disposable, Cancellable.Terminable {
        /**
         * Flips once from false to true; compareAndSet ensures repeated or concurrent cancel calls
         * forward only the first.
         */
        private final AtomicBoolean cancelled = new AtomicBoolean();
        /**
         * Held through a LazyValue whose get() the code treats as possibly null.
         */
        private final LazyValue<Disposable> delegate;

        public DelegatingToken(final Disposable delegate) {
            this.delegate = new LazyValue<Disposable>(delegate);
        }

        @Override
        public void cancel() {
            // Only the caller that wins the flag forwards to the delegate, so later cancel calls
            // are no-ops.
            if (this.cancelled.compareAndSet(false, true)) {
                CancelUtil.cancelSafely(this.delegate.get());
            }
        }

        @Override
        public boolean isCancelled() {
            return this.cancelled.get();
        }

        /**
         * Termination comes from the delegate, not from this token's cancelled flag: a missing
         * delegate counts as terminated, a Terminable delegate answers for itself, and any other
         * delegate is reported as still running.
         */
        @Override
        public boolean isTerminated() {
            final Disposable token = this.delegate.get();
            if (token == null) {
                return true;
            }
            if (token instanceof Cancellable.Terminable) {
                return ((Cancellable.Terminable) token).isTerminated();
            }
            return false;
        }
    }

    /**
     * WeakParentObserver variant that also forwards errors; completion stays BaseObserver's no-op.
     */
    private static class ParentConsumerErrorObserver<T, ParentType> extends WeakParentObserver<T, ParentType> {
        private final PairConsumer<? super T, ParentType> consumer;
        private final ValueConsumer<TaskError> errorConsumer;

        public ParentConsumerErrorObserver(final CancellableGroup cancellableGroup, final ParentType parent, final PairConsumer<? super T, ParentType> consumer, final ValueConsumer<TaskError> errorConsumer) {
            super(cancellableGroup, parent);
            this.consumer = consumer;
            this.errorConsumer = errorConsumer;
        }

        @Override
        public void onError(final TaskError taskError) {
            this.errorConsumer.accept(taskError);
        }

        @Override
        protected void dispatch(final T data, final ParentType container) {
            this.consumer.accept(data, container);
        }
    }

    private static class ParentConsumerObserver<T, ParentType> extends WeakParentObserver<T, ParentType> {
        private final PairConsumer<? super T, ParentType> consumer;

        public ParentConsumerObserver(final CancellableGroup cancellableGroup, final ParentType parent, final PairConsumer<? super T, ParentType> consumer) {
            super(cancellableGroup, parent);
            this.consumer = consumer;
        }

        @Override
        protected void dispatch(final T data, final ParentType container) {
            this.consumer.accept(data, container);
        }
    }

    /**
     * Bridges a full Observer into the group-managed observers: every event is forwarded, and the
     * token is added to the group before the wrapped observer sees it.
     */
    private static class ObserverDecorator<T> extends BaseObserver<T> {
        private final com.dralanor.scratch.core.event.Observer<T> observer;

        public ObserverDecorator(final CancellableGroup cancellableGroup, final com.dralanor.scratch.core.event.Observer<T> observer) {
            super(cancellableGroup);
            this.observer = observer;
        }

        @Override
        protected void emit(final T data) {
            this.observer.onNext(data);
        }

        @Override
        public void onError(final TaskError error) {
            this.observer.onError(error);
        }

        @Override
        public void onSubscribe(final Disposable token) {
            // Registering first means the group already holds the token even if the wrapped
            // observer cancels or throws inside its own onSubscribe.
            super.onSubscribe(token);
            this.observer.onSubscribe(token);
        }

        @Override
        public void onComplete() {
            this.observer.onComplete();
        }
    }

    /**
     * Maps each of the three events to one callback; used by subscribeAll.
     */
    private static class CallbackObserver<T> extends BaseObserver<T> {
        private final ValueConsumer<? super T> consumer;
        private final ValueConsumer<TaskError> errorConsumer;
        private final Action completeAction;

        public CallbackObserver(final CancellableGroup cancellableGroup, final ValueConsumer<? super T> consumer, final ValueConsumer<TaskError> errorConsumer, final Action completeAction) {
            super(cancellableGroup);
            this.consumer = consumer;
            this.errorConsumer = errorConsumer;
            this.completeAction = completeAction;
        }

        @Override
        protected void emit(final T data) {
            this.consumer.accept(data);
        }

        @Override
        public void onError(final TaskError error) {
            this.errorConsumer.accept(error);
        }

        @Override
        public void onComplete() {
            this.completeAction.run();
        }
    }

    /**
     * Used by subscribeNextAndError; only completion falls back to BaseObserver's no-op.
     */
    private static class ConsumerObserver<T> extends BaseObserver<T> {
        private final ValueConsumer<? super T> consumer;
        private final ValueConsumer<TaskError> errorConsumer;

        public ConsumerObserver(final CancellableGroup cancellableGroup, final ValueConsumer<? super T> consumer, final ValueConsumer<TaskError> errorConsumer) {
            super(cancellableGroup);
            this.consumer = consumer;
            this.errorConsumer = errorConsumer;
        }

        @Override
        protected void emit(final T data) {
            this.consumer.accept(data);
        }

        @Override
        public void onError(final TaskError error) {
            this.errorConsumer.accept(error);
        }
    }

    /**
     * Used by subscribeNext; errors and completion fall back to BaseObserver's no-ops.
     */
    private static class NextObserver<T> extends BaseObserver<T> {
        private final ValueConsumer<? super T> consumer;

        public NextObserver(final CancellableGroup cancellableGroup, final ValueConsumer<? super T> consumer) {
            super(cancellableGroup);
            this.consumer = consumer;
        }

        @Override
        protected void emit(final T data) {
            this.consumer.accept(data);
        }
    }

    /**
     * Enforces the single contract: exactly one value, then completion.
     */
    private static class SingleValueObserver<T> implements Observer<T>, TokenDecorator<T> {
        /**
         * Number of values forwarded; only 0 and 1 are reachable, because a second onNext throws
         * before the increment.
         */
        private int dispatchCount = 0;
        private final ValueSink<T> observer;
        /**
         * Used only to put the parent's debug tree into log and exception messages.
         */
        private final LazyValue<SCRATCHObservable<T>> parent;

        public SingleValueObserver(final ValueSink<T> observer, final SCRATCHObservable<T> parent) {
            this.observer = observer;
            this.parent = new LazyValue<SCRATCHObservable<T>>(parent);
        }

        /**
         * Always throws; a missing parent puts "null" into the message instead of a tree.
         */
        private void fail(final String info) {
            final SCRATCHObservable<T> observable = this.parent.get();
            final String parentInfo = observable != null ? observable.getDebugTree().toString() : null;
            throw new SingleContractException(info + " parent observable: " + parentInfo);
        }

        @Override
        public Disposable decorate(final Disposable token) {
            final ValueSink<T> current = this.observer;
            return (current instanceof TokenDecorator) ? ((TokenDecorator) current).decorate(token) : token;
        }

        @Override
        public void onError(final TaskError tr) {
            // An error after a value breaks the contract: it is logged with the parent's tree and
            // then fail throws, so the error never reaches the sink.
            if (this.dispatchCount > 0) {
                final LogLevel level = LogLevel.ERROR;
                final String info = Preconditions.checkNotNull(this.parent.get()).getDebugTree().toString();
                Logger.logWithDefaultTag(level,
                        "SingleObservable is completing in error after having dispatched a value : " + tr
                        + " observable: " + info);
                this.fail("SingleObservable is completing in error after having dispatched a value");
            }
            final ValueSink<T> current = this.observer;
            // A plain ValueSink has no error callback, so the error is dropped for it; onSubscribe
            // and onComplete below follow the same rule.
            if (current instanceof Observer) {
                ((Observer<T>) current).onError(tr);
            }
        }

        @Override
        public void onNext(final Disposable token, final T value) {
            // A second value is logged and rejected by throwing before the counter or the sink is
            // touched; for example, values a then b deliver a and then throw on b.
            if (this.dispatchCount > 0) {
                Logger.logWithDefaultTag(LogLevel.ERROR,
                        "SingleObservable has already dispatched a value : " + Preconditions.checkNotNull(this.parent.get()).getDebugTree().toString());
                this.fail("SingleObservable has already dispatched a value");
            }
            ++this.dispatchCount;
            this.observer.onNext(token, value);
        }

        @Override
        public void onSubscribe(final Disposable token) {
            final ValueSink<T> current = this.observer;
            if (current instanceof Observer) {
                ((Observer<T>) current).onSubscribe(token);
            }
        }

        @Override
        public void onComplete() {
            // Completion without a value is the empty-source violation; it throws before
            // completion reaches the sink.
            if (this.dispatchCount == 0) {
                Logger.logWithDefaultTag(LogLevel.ERROR,
                        "SingleObservable is completing without having dispatched a value: "
                        + Preconditions.checkNotNull(this.parent.get()).getDebugTree().toString());
                this.fail("SingleObservable is completing without having dispatched a value");
            }
            final ValueSink<T> current = this.observer;
            if (current instanceof Observer) {
                ((Observer<T>) current).onComplete();
            }
        }
    }

    /**
     * Interface for classes that want to be notified of events on a data stream
     *
     * @param <T> the type of the data in the stream.
     */
    public interface Observer<T> extends ValueSink<T> {
        /**
         * Called when an error occurred.
         */
        void onError(TaskError error);

        /**
         * Called when this observer is subscribed on an observable.
         *
         * @param token the subscription.
         */
        void onSubscribe(Disposable token);

        /**
         * Called when the observable stream terminates.
         */
        void onComplete();
    }

    /**
     * Represents a change listener.
     *
     * @param <T> the type of the data in the stream.
     */
    public interface ValueSink<T> {
        /**
         * Called when an event has been emitted.
         *
         * @param disposable the disposable that is managing the subscription.
         * @param value      the event data.
         */
        void onNext(Disposable disposable, T value);
    }

    /**
     * Lets an observer replace the subscription token handed to it.
     *
     * @param <T> the value type of the observable.
     */
    public interface TokenDecorator<T> {
        /**
         * Decorates the disposable token.
         *
         * @param token the disposable token.
         * @return the decorated disposable token.
         */
        Disposable decorate(Disposable token);
    }

    /**
     * Represents a Disposable token.
     */
    public interface Disposable extends Cancellable {
        /**
         * returns `true` if the Disposable token has been disposed of.
         */
        boolean isCancelled();
    }

    /**
     * Adapter built by wrapObserver: values go to the sink, and error, subscribe and completion
     * events are dropped.
     */
    public static class NextOnlyObserver<T> implements Observer<T> {
        private final ValueSink<T> sink;

        public NextOnlyObserver(final ValueSink<T> sink) {
            this.sink = sink;
        }

        @Override
        public void onError(final TaskError taskError) {
        }

        @Override
        public void onNext(final Disposable disposable, final T data) {
            this.sink.onNext(disposable, data);
        }

        @Override
        public void onSubscribe(final Disposable disposable) {
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Sink that forwards values together with a parent object only while the parent holder yields
     * non-null; onNext is final so subclasses cannot skip that check.
     */
    public abstract static class ParentAwareConsumer<DataType, ParentType> implements ValueSink<DataType> {
        private final LazyValue<ParentType> parent;

        public ParentAwareConsumer(final ParentType parent) {
            this.parent = new LazyValue<ParentType>(parent);
        }

        @Override
        public final void onNext(final Disposable disposable, final DataType data) {
            final ParentType container = this.parent.get();
            if (container != null) {
                this.accept(disposable, data, container);
            }
        }

        protected abstract void accept(Disposable disposable, DataType data, ParentType container);
    }

    /**
     * Base for the parent-carrying subscribe helpers; emit is final so the null-parent check runs
     * before every dispatch.
     */
    abstract static class WeakParentObserver<T, ParentType> extends BaseObserver<T> {
        private final LazyValue<ParentType> parent;

        WeakParentObserver(final CancellableGroup cancellableGroup, final ParentType parent) {
            super(cancellableGroup);
            this.parent = new LazyValue<ParentType>(parent);
        }

        @Override
        protected final void emit(final T data) {
            final ParentType container = this.parent.get();
            if (container != null) {
                this.dispatch(data, container);
            }
        }

        protected abstract void dispatch(T data, ParentType container);
    }

    /**
     * Common base for the CancellableGroup subscribe helpers: onSubscribe records the token and
     * adds it to the group, each value is reduced to emit(data) without its token, and errors and
     * completion default to no-ops.
     */
    abstract static class BaseObserver<T> implements Observer<T> {
        private Disposable subscription;
        private final CancellableGroup cancellableGroup;

        BaseObserver(final CancellableGroup cancellableGroup) {
            // The group is checked once here, at construction, instead of on the first
            // onSubscribe.
            this.cancellableGroup = Preconditions.checkNotNull(cancellableGroup);
        }

        @Override
        public void onError(final TaskError taskError) {
        }

        @Override
        public final void onNext(final Disposable disposable, final T data) {
            // The per-value disposable is discarded; only the token from onSubscribe is kept.
            this.emit(data);
        }

        @Override
        public void onSubscribe(final Disposable disposable) {
            this.subscription = disposable;
            this.cancellableGroup.add(disposable);
        }

        @Override
        public void onComplete() {
        }

        protected abstract void emit(T data);
    }

    /**
     * Base for the operators below: holds the upstream source and builds one DecoratingObserver
     * per subscription around the downstream sink.
     */
    public abstract static class OperatorObservable<INPUT, OUTPUT> extends SCRATCHObservable<OUTPUT> {
        protected final SCRATCHObservable<INPUT> source;

        public OperatorObservable(final SCRATCHObservable<INPUT> source) {
            this.source = source;
        }

        @Override
        public Disposable subscribe(final ValueSink<OUTPUT> sink) {
            // The lift wraps the adapted sink and is subscribed to the source, then afterLift runs
            // with the lift already subscribed, and finally getSubscription returns whatever
            // decorate stored by then, which is null if decorate has not been called.
            final DecoratingObserver<INPUT, OUTPUT> lift = this.createObserver(wrapObserver(sink));
            this.source.subscribe(lift);
            this.afterLift(lift);
            return lift.getSubscription();
        }

        /**
         * Hook for subclasses that need the lift after the source subscription; no operator here
         * overrides it.
         */
        protected void afterLift(final DecoratingObserver<INPUT, OUTPUT> lift) {
        }

        @Override
        protected void addDebugInfo(final MutableJsonObject parent) {
            // Nesting the source's entries in their own object under "observable" gives one level
            // per operator: map(f).filter(p) yields filter's entries, with map's entries nested
            // below and the source's entries nested below those.
            final MutableJsonObject jsonObject = getConfig().jsonFactory.createObject();
            this.source.addDebugInfo(jsonObject);
            parent.putObject("observable", jsonObject);
        }

        protected abstract DecoratingObserver<INPUT, OUTPUT> createObserver(final Observer<OUTPUT> observer);
    }

    /**
     * Serialized operator that forwards each value unchanged; ordering and the cancellation checks
     * come from SerializedOperator.
     */
    public static class PassThroughOperator<INOUT> extends SerializedOperator<INOUT, INOUT> {
        public PassThroughOperator(final Observer<INOUT> observer) {
            super(observer);
        }

        @Override
        protected void handleNext(final Observer<INOUT> observer, final Disposable token, final INOUT value) {
            observer.onNext(token, value);
        }
    }

    /**
     * Observable type returned by first(); map and observeOn are overridden to re-wrap so chained
     * calls keep this type.
     */
    public abstract static class SchedulingObservable<T> extends SCRATCHObservable<T> {
        protected final SerialDelegate queue;

        public SchedulingObservable(final SerialDelegate queue) {
            // A null queue falls back to the ImmediateQueue singleton, which is what
            // WrappedObservable passes.
            this.queue = ((queue == null) ? ImmediateQueue.getInstance() : queue);
        }

        @Override
        public <R> SchedulingObservable<R> map(final ValueFunction<? super T, ? extends R> func) {
            // Each re-wrap adds another SingleValueObserver, so every stage of such a chain checks
            // the single-value contract.
            return new WrappedObservable<R>(super.map(func));
        }

        @Override
        public SchedulingObservable<T> observeOn(final TaskQueue queue) {
            return new WrappedObservable<T>(super.observeOn(queue));
        }
    }

    /**
     * Funnels every event through a serial queue before forwarding it downstream.
     */
    public abstract static class SerializedOperator<INPUT, OUTPUT> extends DecoratingObserver<INPUT, OUTPUT> {
        /**
         * One serial queue per operator instance, built over ImmediateQueue; all three event kinds
         * share it, so error and completion keep their place relative to values.
         */
        protected final SerialDelegate serialQueue = new SerialQueue(ImmediateQueue.getInstance());

        public SerializedOperator(final Observer<OUTPUT> observer) {
            super(observer);
        }

        @Override
        public final void onError(final TaskError tr) {
            // The error is captured now and handled later by emitError, which drops it if the
            // subscription has been cancelled by then.
            this.serialQueue.submit2(new AbstractPrioritizedRunnable(PrioritizedRunnable.Priority.NORMAL) {
                @Override
                public void run() {
                    SerializedOperator.this.emitError(tr);
                }
            });
        }

        @Override
        public void onNext(final Disposable disposable, final INPUT data) {
            // Not final, unlike onError and onComplete, so DebounceObserver can intercept values
            // before they are queued.
            this.serialQueue.submit2(new AbstractPrioritizedRunnable(PrioritizedRunnable.Priority.NORMAL) {
                @Override
                public void run() {
                    SerializedOperator.this.emitNext(disposable, data);
                }
            });
        }

        @Override
        public final void onComplete() {
            this.serialQueue.submit2(new AbstractPrioritizedRunnable(PrioritizedRunnable.Priority.NORMAL) {
                @Override
                public void run() {
                    SerializedOperator.this.emitComplete();
                }
            });
        }

        /**
         * Cancellation is checked when the queued task runs, not when it is submitted, so a cancel
         * landing between the two suppresses the event; emitError and emitNext follow the same
         * rule.
         */
        protected void emitComplete() {
            this.checkSubscription();
            if (!this.getSubscription().isCancelled()) {
                this.downstream.onComplete();
            }
        }

        protected void emitError(final TaskError tr) {
            this.checkSubscription();
            if (!this.getSubscription().isCancelled()) {
                this.downstream.onError(tr);
            }
        }

        protected void emitNext(final Disposable disposable, final INPUT data) {
            this.checkSubscription();
            if (!this.getSubscription().isCancelled()) {
                this.handleNext(this.downstream, disposable, data);
            }
        }
    }

    /**
     * Base of the operator observers: stores the token passed to decorate, passes that stored
     * token downstream, and throws on events that arrive before it is set.
     */
    public abstract static class DecoratingObserver<INPUT, OUTPUT> implements Observer<INPUT>, TokenDecorator<INPUT> {
        protected Disposable subscription;
        protected final Observer<OUTPUT> downstream;

        public DecoratingObserver(final Observer<OUTPUT> downstream) {
            this.downstream = Preconditions.checkNotNull(downstream);
        }

        @Override
        public Disposable decorate(final Disposable token) {
            // Subclasses pass their own wrapper tokens to super.decorate, so subscription ends up
            // as the wrapper. The downstream decorator is informed but its return value is
            // ignored, and the token given here is returned.
            this.subscription = token;
            final Observer<OUTPUT> current = this.downstream;
            if (current instanceof TokenDecorator) {
                ((TokenDecorator) current).decorate(token);
            }
            return token;
        }

        @Override
        public void onError(final TaskError taskError) {
            this.checkSubscription();
            this.downstream.onError(taskError);
        }

        @Override
        public void onNext(final Disposable disposable, final INPUT value) {
            this.checkSubscription();
            this.handleNext(this.downstream, disposable, value);
        }

        @Override
        public void onSubscribe(final Disposable disposable) {
            this.checkSubscription();
            // Forwards the stored token rather than the argument, so downstream cancellation goes
            // through this operator's wrapper.
            this.downstream.onSubscribe(this.getSubscription());
        }

        @Override
        public void onComplete() {
            this.checkSubscription();
            this.downstream.onComplete();
        }

        public Disposable getSubscription() {
            return this.subscription;
        }

        protected void checkSubscription() {
            // An event before decorate would leave downstream without a token to check or cancel,
            // so it fails at once with IllegalArgumentException.
            if (this.getSubscription() == null) {
                throw new IllegalArgumentException("Decorated token should never be null");
            }
        }

        protected abstract void handleNext(Observer<OUTPUT> observer, Disposable token, INPUT value);
    }

    /**
     * Process-wide settings read through loadConfig: share() uses shareOperator, debug trees use
     * jsonFactory, and DebounceObservable uses schedulerFactory by default; clock and logger are
     * not read here.
     */
    public static class GlobalConfig {
        /**
         * Set by create; while it is null, loadConfig runs the default configurator.
         */
        static GlobalConfig instance;
        public final ShareOperator<?> shareOperator;
        public final MutableJsonNode jsonFactory;
        public final Scheduler.SchedulerFactory schedulerFactory;
        public final Clock clock;
        public final StackTracer logger;

        public GlobalConfig(final ShareOperator<?> shareOperator, final MutableJsonNode jsonFactory, final Scheduler.SchedulerFactory schedulerFactory, final Clock clock, final StackTracer logger) {
            this.shareOperator = shareOperator;
            this.jsonFactory = jsonFactory;
            this.schedulerFactory = schedulerFactory;
            this.clock = clock;
            this.logger = logger;
        }

        public static GlobalConfig create(final ShareOperator<?> shareOperator, final MutableJsonNode jsonFactory, final Scheduler.SchedulerFactory schedulerFactory, final Clock clock, final StackTracer logger) {
            // Replaces any existing instance, so later loadConfig calls see the newest
            // configuration.
            return instance = new GlobalConfig(shareOperator, jsonFactory, schedulerFactory, clock, logger);
        }
    }

    /**
     * Implements observeOn by resubmitting every event to a task queue.
     */
    private static class ExecutionQueueObservable<INOUT> extends OperatorObservable<INOUT, INOUT> {
        private final TaskQueue queue;

        private ExecutionQueueObservable(final SCRATCHObservable<INOUT> source, final TaskQueue taskQueue) {
            super(source);
            // Converted once at construction; all subscriptions of this observable share the
            // resulting queue.
            this.queue = SerialQueue.ensureSerialQueue(taskQueue);
        }

        @Override
        protected DecoratingObserver<INOUT, INOUT> createObserver(final Observer<INOUT> observer) {
            return new ExecutionQueueObserver<INOUT>(observer, this.queue);
        }

        @Override
        protected void addDebugInfo(final MutableJsonObject parent) {
            parent.putString("name", this.getName());
            // Records the queue's description without its identity hash so debug output does not
            // vary with object identity.
            parent.putString("executionQueue", SCRATCHObservable.stripIdentity(this.queue.toString()));
            super.addDebugInfo(parent);
        }

        /**
         * Each event becomes a task that runs later on the queue and checks the wrapping token
         * first, so cancelling the subscription also drops events already queued but not yet run.
         */
        private static class ExecutionQueueObserver<INOUT> extends DecoratingObserver<INOUT, INOUT> {
            private final TaskQueue queue;

            private ExecutionQueueObserver(final Observer<INOUT> downstream, final TaskQueue queue) {
                super(downstream);
                this.queue = queue;
            }

            @Override
            public Disposable decorate(final Disposable token) {
                // The DelegatingToken gives downstream a token whose cancelled flag the queued
                // tasks check.
                return super.decorate(new DelegatingToken(token));
            }

            @Override
            public void onError(final TaskError taskError) {
                // The token is captured when the task is submitted; the check against it happens
                // when the task runs.
                this.queue.submit2(new ErrorTask<INOUT>(this.downstream, this.getSubscription(), taskError));
            }

            @Override
            public void onComplete() {
                this.queue.submit2(new CompleteTask<INOUT>(this.downstream, this.getSubscription()));
            }

            @Override
            public void handleNext(final Observer<INOUT> observer, final Disposable token, final INOUT value) {
                // The upstream token argument is ignored; downstream receives the DelegatingToken
                // from getSubscription.
                this.queue.submit2(new ValueTask<INOUT>(observer, this.getSubscription(), value));
            }

            private static class ErrorTask<T> extends AbstractPrioritizedRunnable {
                private final Observer<T> observer;
                private final Disposable token;
                private final TaskError error;

                private ErrorTask(final Observer<T> observer, final Disposable token, final TaskError error) {
                    super(PrioritizedRunnable.Priority.NORMAL);
                    this.observer = observer;
                    this.token = token;
                    this.error = error;
                }

                @Override
                public void run() {
                    // An error queued before a cancel is discarded when its task finally runs.
                    if (!this.token.isCancelled()) {
                        this.observer.onError(this.error);
                    }
                }
            }

            private static class CompleteTask<T> extends AbstractPrioritizedRunnable {
                private final Observer<T> observer;
                private final Disposable token;

                private CompleteTask(final Observer<T> observer, final Disposable token) {
                    super(PrioritizedRunnable.Priority.NORMAL);
                    this.observer = observer;
                    this.token = token;
                }

                @Override
                public void run() {
                    if (!this.token.isCancelled()) {
                        this.observer.onComplete();
                    }
                }
            }

            private static class ValueTask<INOUT> extends AbstractPrioritizedRunnable {
                private final Observer<INOUT> observer;
                private final Disposable token;
                private final INOUT value;

                private ValueTask(final Observer<INOUT> observer, final Disposable token, final INOUT value) {
                    super(PrioritizedRunnable.Priority.NORMAL);
                    this.observer = observer;
                    this.token = token;
                    this.value = value;
                }

                @Override
                public void run() {
                    // Values queued before a cancel are discarded at run time, and delivered
                    // values carry the wrapping token rather than the upstream one.
                    if (!this.token.isCancelled()) {
                        this.observer.onNext(this.token, this.value);
                    }
                }
            }
        }
    }

    /**
     * Maps each value to an inner observable; a new upstream value cancels the previous inner observable.
     */
    private static class FlatMapObservable<INPUT, OUTPUT> extends OperatorObservable<INPUT, OUTPUT> {
        /**
         * Applied once per upstream value to obtain that value's inner observable.
         */
        private final ValueFunction<? super INPUT, SCRATCHObservable<OUTPUT>> func;

        private FlatMapObservable(final SCRATCHObservable<INPUT> source, final ValueFunction<? super INPUT, SCRATCHObservable<OUTPUT>> func) {
            super(source);
            this.func = func;
        }

        @Override
        protected DecoratingObserver<INPUT, OUTPUT> createObserver(final Observer<OUTPUT> observer) {
            return new FlatMapObserver<INPUT, OUTPUT>(observer, this.func, this);
        }

        @Override
        protected void addDebugInfo(final MutableJsonObject parent) {
            parent.putString("name", this.getName());
            parent.putString("func", SCRATCHObservable.stripIdentity(this.func.toString()));
            super.addDebugInfo(parent);
        }

        /**
         * Token that FlatMapObserver hands downstream: cancelling it cancels the upstream token
         * and then tears down the current inner subscription through the owner's finish.
         */
        private static class InnerSubscription<INPUT, OUTPUT> implements Disposable, Cancellable.Terminable {
            private final AtomicBoolean cancelled = new AtomicBoolean();
            private final LazyValue<FlatMapObserver<INPUT, OUTPUT>> owner;
            private final Disposable delegate;

            private InnerSubscription(final FlatMapObserver<INPUT, OUTPUT> owner, final Disposable delegate) {
                this.owner = new LazyValue<FlatMapObserver<INPUT, OUTPUT>>(owner);
                this.delegate = delegate;
            }

            @Override
            public void cancel() {
                // The flag also stops recursion: finish cancels this token again, and that second
                // call does nothing because compareAndSet fails.
                if (this.cancelled.compareAndSet(false, true)) {
                    this.delegate.cancel();
                    final FlatMapObserver<INPUT, OUTPUT> flatMapObserver = this.owner.get();
                    if (flatMapObserver != null) {
                        flatMapObserver.finish();
                    }
                }
            }

            @Override
            public boolean isCancelled() {
                return this.cancelled.get();
            }

            /**
             * Terminated and cancelled are the same state for this token.
             */
            @Override
            public boolean isTerminated() {
                return this.cancelled.get();
            }
        }

        /**
         * Observer for one inner observable: values are re-sent downstream with the outer token,
         * while inner errors and completion are reported to the owning FlatMapObserver instead of
         * downstream.
         */
        private static class InnerObserver<INPUT, OUTPUT> extends DecoratingObserver<OUTPUT, OUTPUT> {
            /**
             * The inner source's own token, recorded in onSubscribe and cancelled by cancelInner
             * when a newer value arrives.
             */
            private Disposable innerToken;
            private final LazyValue<FlatMapObserver<INPUT, OUTPUT>> owner;
            private final Disposable outerToken;

            private InnerObserver(final FlatMapObserver<INPUT, OUTPUT> owner, final Observer<OUTPUT> observer, final Disposable outerToken) {
                super(observer);
                this.owner = new LazyValue<FlatMapObserver<INPUT, OUTPUT>>(owner);
                this.outerToken = outerToken;
            }

            @Override
            public Disposable decorate(final Disposable token) {
                // Uses the outer token as its subscription so checkSubscription passes and
                // downstream only ever sees the outer token; the inner token is recorded
                // separately in onSubscribe.
                this.subscription = this.outerToken;
                return token;
            }

            @Override
            public void onError(final TaskError taskError) {
                final FlatMapObserver<INPUT, OUTPUT> flatMapObserver = this.owner.get();
                if (flatMapObserver != null) {
                    flatMapObserver.onInnerError(taskError);
                }
            }

            @Override
            public void onSubscribe(final Disposable token) {
                // Not forwarded downstream, which deals only with the outer token.
                this.innerToken = token;
            }

            @Override
            public void onComplete() {
                final FlatMapObserver<INPUT, OUTPUT> flatMapObserver = this.owner.get();
                if (flatMapObserver != null) {
                    flatMapObserver.onInnerCompleted();
                }
            }

            @Override
            protected void handleNext(final Observer<OUTPUT> observer, final Disposable token, final OUTPUT value) {
                // Values from an inner source are dropped once the outer subscription is
                // cancelled.
                if (!this.outerToken.isCancelled()) {
                    observer.onNext(this.outerToken, value);
                }
            }
        }

        /**
         * Coordinates the outer stream with at most one inner subscription at a time and sends
         * downstream a single terminal event at most, through tryTerminate.
         */
        private static class FlatMapObserver<INPUT, OUTPUT> extends DecoratingObserver<INPUT, OUTPUT> {
            /**
             * Set by upstream completion or error; completing downstream needs this and
             * innerCompleted both true.
             */
            private boolean upstreamCompleted;
            /**
             * Most recent error recorded from upstream or an inner source; once set, tryTerminate
             * emits it instead of completion.
             */
            private TaskError error;
            private final AtomicReference<InnerObserver<INPUT, OUTPUT>> currentInner = new AtomicReference<>();
            /**
             * Guards the single downstream terminal event.
             */
            private final AtomicBoolean terminated = new AtomicBoolean();
            /**
             * Every inner observable is moved onto this per-observer serial queue through
             * observeOn before the subscription.
             */
            private final SerialDelegate serialQueue = new SerialQueue(ImmediateQueue.getInstance());
            /**
             * Starts true so an upstream that completes before any value completes downstream at
             * once; each new inner sets it false until that inner completes.
             */
            private boolean innerCompleted = true;
            private final ValueFunction<? super INPUT, SCRATCHObservable<OUTPUT>> func;
            private final LazyValue<FlatMapObservable<INPUT, OUTPUT>> parent;

            private FlatMapObserver(final Observer<OUTPUT> observer, final ValueFunction<? super INPUT, SCRATCHObservable<OUTPUT>> func, final FlatMapObservable<INPUT, OUTPUT> flatMapObservable) {
                super(observer);
                this.func = func;
                this.parent = new LazyValue<FlatMapObservable<INPUT, OUTPUT>>(flatMapObservable);
            }

            private void onInnerCompleted() {
                this.innerCompleted = true;
                this.tryTerminate();
            }

            private void onInnerError(final TaskError taskError) {
                this.error = taskError;
                this.tryTerminate();
            }

            private void cancelInner() {
                // getAndSet(null) takes the current inner atomically, so two callers cannot both
                // cancel it, and leaves the slot empty for the next value.
                final InnerObserver<INPUT, OUTPUT> andSet = this.currentInner.getAndSet(null);
                if (andSet != null) {
                    CancelUtil.cancelSafely(andSet.innerToken);
                }
            }

            /**
             * An error always wins: if one is recorded, it is emitted once whatever the completion
             * flags say. Otherwise completion needs upstream and the current inner both done.
             * Example: upstream emits a and then completes while a's inner is still running;
             * upstreamCompleted is true but innerCompleted is false, so nothing happens until a's
             * inner completes and calls onInnerCompleted.
             */
            private void tryTerminate() {
                if (this.error != null) {
                    if (this.terminated.compareAndSet(false, true)) {
                        // super.onError skips this class's override, which would rerun the
                        // upstream-error handling.
                        super.onError(this.error);
                        this.finish();
                    }
                } else if (this.upstreamCompleted && this.innerCompleted && this.terminated.compareAndSet(false, true)) {
                    super.onComplete();
                    this.finish();
                }
            }

            @Override
            public Disposable decorate(final Disposable token) {
                // Downstream gets the InnerSubscription, so its cancel also stops the inner
                // source.
                return super.decorate(new InnerSubscription<INPUT, OUTPUT>(this, token));
            }

            @Override
            public void onError(final TaskError taskError) {
                // An upstream error ends everything: the inner is cancelled before the error is
                // emitted.
                this.upstreamCompleted = true;
                this.error = taskError;
                this.cancelInner();
                this.tryTerminate();
            }

            @Override
            public void onComplete() {
                this.upstreamCompleted = true;
                this.tryTerminate();
            }

            @Override
            protected void handleNext(final Observer<OUTPUT> observer, final Disposable token, final INPUT value) {
                // Switch step: the previous inner is cancelled and the slot cleared before the new
                // inner claims it.
                this.cancelInner();
                final InnerObserver<INPUT, OUTPUT> innerObserver = new InnerObserver<INPUT, OUTPUT>(this, observer, this.getSubscription());
                // If the slot fills again between clearing and claiming, two values are being
                // handled at once; this throws with the debug tree instead of running two inners.
                if (!this.currentInner.compareAndSet(null, innerObserver)) {
                    final FlatMapObservable<INPUT, OUTPUT> flatMapObservable = this.parent.get();
                    final String info = (flatMapObservable != null) ? flatMapObservable.getDebugTree().toString() : "";
                    throw new RuntimeException("A race condition has occurred: there already is another registered innerObservable. Try making the `upstream` observable serialized by calling `serialize()` on it. SourceObservable "
                            + info);
                }
                // Reset before subscribing so an inner that completes during subscribe sets it
                // back to true and can trigger termination right away.
                this.innerCompleted = false;
                this.func.apply(value).observeOn(this.serialQueue).subscribe(innerObserver);
            }

            /**
             * Cancels the outer token, which for an InnerSubscription calls back here once, and
             * then any remaining inner.
             */
            public void finish() {
                CancelUtil.cancelSafely(this.getSubscription());
                this.cancelInner();
            }
        }
    }

    /**
     * Backs first(): forwards the first value, cancels upstream and completes; completion without
     * a value becomes NO_SUCH_ELEMENT_ERROR.
     */
    private static class ElementRequiredObservable<INOUT> extends OperatorObservable<INOUT, INOUT> {
        private ElementRequiredObservable(final SCRATCHObservable<INOUT> source) {
            super(source);
        }

        @Override
        protected DecoratingObserver<INOUT, INOUT> createObserver(final Observer<INOUT> observer) {
            return new ElementRequiredObserver<INOUT>(observer);
        }

        private static class ElementRequiredObserver<INOUT> extends DecoratingObserver<INOUT, INOUT> {
            private ElementRequiredObserver(final Observer<INOUT> observer) {
                super(observer);
            }

            @Override
            public Disposable decorate(final Disposable disposable) {
                // Downstream receives a DelegatingToken, whose cancelled flag handleNext checks
                // after forwarding the value.
                return super.decorate(new DelegatingToken(disposable));
            }

            @Override
            public void onComplete() {
                // Completion that reaches this observer is reported as the shared error instead of
                // being forwarded; completion after a value is sent from handleNext.
                this.downstream.onError(SCRATCHObservable.NO_SUCH_ELEMENT_ERROR);
            }

            @Override
            public void handleNext(final Observer<INOUT> observer, final Disposable token, final INOUT value) {
                // The upstream token is cancelled before forwarding so the source is told to stop
                // before the value goes downstream; completion then follows only if downstream did
                // not cancel during its onNext.
                token.cancel();
                final Disposable subscription = this.getSubscription();
                observer.onNext(subscription, value);
                if (!subscription.isCancelled()) {
                    observer.onComplete();
                }
            }
        }
    }

    /**
     * Implements map by applying the function to each value and forwarding the result.
     */
    private static class MapObservable<INPUT, OUTPUT> extends OperatorObservable<INPUT, OUTPUT> {
        private final ValueFunction<? super INPUT, ? extends OUTPUT> func;

        private MapObservable(final SCRATCHObservable<INPUT> source, final ValueFunction<? super INPUT, ? extends OUTPUT> func) {
            super(source);
            this.func = func;
        }

        @Override
        protected DecoratingObserver<INPUT, OUTPUT> createObserver(final Observer<OUTPUT> observer) {
            return new MapObserver<INPUT, OUTPUT>(observer, this.func);
        }

        @Override
        protected void addDebugInfo(final MutableJsonObject parent) {
            parent.putString("name", this.getName());
            parent.putString("func", SCRATCHObservable.stripIdentity(this.func.toString()));
            super.addDebugInfo(parent);
        }

        private static class MapObserver<INPUT, OUTPUT> extends DecoratingObserver<INPUT, OUTPUT> {
            private final ValueFunction<? super INPUT, ? extends OUTPUT> func;

            private MapObserver(final Observer<OUTPUT> observer, final ValueFunction<? super INPUT, ? extends OUTPUT> func) {
                super(observer);
                this.func = func;
            }

            @Override
            public Disposable decorate(final Disposable token) {
                return super.decorate(token);
            }

            @Override
            public void handleNext(final Observer<OUTPUT> observer, final Disposable token, final INPUT value) {
                // The function runs synchronously in the delivering call, so an exception from it
                // propagates back into the source's onNext; the result carries this operator's
                // token.
                observer.onNext(this.getSubscription(), this.func.apply(value));
            }
        }
    }

    private static class FilterObservable<T> extends OperatorObservable<T, T> {
        private final Predicate<? super T> predicate;

        private FilterObservable(final SCRATCHObservable<T> source, final Predicate<? super T> predicate) {
            super(source);
            this.predicate = predicate;
        }

        @Override
        protected DecoratingObserver<T, T> createObserver(final Observer<T> observer) {
            return new FilterObserver<T>(observer, this.predicate);
        }

        @Override
        protected void addDebugInfo(final MutableJsonObject parent) {
            parent.putString("name", this.getName());
            parent.putString("filter", SCRATCHObservable.stripIdentity(this.predicate.toString()));
            super.addDebugInfo(parent);
        }

        private static class FilterObserver<T> extends DecoratingObserver<T, T> {
            private final Predicate<? super T> predicate;

            private FilterObserver(final Observer<T> observer, final Predicate<? super T> predicate) {
                super(observer);
                this.predicate = predicate;
            }

            @Override
            public void handleNext(final Observer<T> observer, final Disposable token, final T value) {
                // Rejected values are dropped without any signal downstream.
                if (this.predicate.test(value)) {
                    observer.onNext(this.getSubscription(), value);
                }
            }
        }
    }

    /**
     * Implements serialize() by putting a PassThroughOperator between the source and each
     * subscriber.
     */
    private static class SerializedObservable<T> extends OperatorObservable<T, T> {
        private SerializedObservable(final SCRATCHObservable<T> source) {
            super(source);
        }

        @Override
        protected DecoratingObserver<T, T> createObserver(final Observer<T> observer) {
            return new PassThroughOperator<T>(observer);
        }
    }

    /**
     * Implements distinctUntilChanged() with one DistinctObserver per subscriber.
     */
    private static class DistinctObservable<T> extends OperatorObservable<T, T> {
        private DistinctObservable(final SCRATCHObservable<T> source) {
            super(source);
        }

        @Override
        protected DecoratingObserver<T, T> createObserver(final Observer<T> observer) {
            return new DistinctObserver<T>(observer);
        }

        private static class DistinctObserver<T> extends DecoratingObserver<T, T> {
            /**
             * Last forwarded value, kept per subscription because each subscriber gets its own
             * DistinctObserver.
             */
            private T last;

            private DistinctObserver(final Observer<T> observer) {
                super(observer);
            }

            private void emitValue(final ValueSink<T> observer, final T value) {
                this.last = value;
                observer.onNext(this.getSubscription(), value);
            }

            @Override
            public void handleNext(final Observer<T> observer, final Disposable token, final T value) {
                // With no previous value, a non-null value is emitted and a null is dropped;
                // otherwise equals decides. Trace for A, A, null, null, B: A is emitted, A
                // skipped, null emitted (A.equals(null) is false) with last set to null, the
                // second null dropped, and B emitted as if first.
                final T previous = this.last;
                if (previous == null && value != null) {
                    this.emitValue(observer, value);
                } else if (previous != null) {
                    // Arrays are refused with a RuntimeException once one is stored as the
                    // previous value; the first array value still passes.
                    if (previous instanceof Object[]) {
                        throw new RuntimeException("distinctUntilChanged() is not supported on Object[] (j2js limitation)");
                    }
                    if (!previous.equals(value)) {
                        this.emitValue(observer, value);
                    }
                }
            }
        }
    }

    /**
     * Implements debounce: each value waits for an interval computed from that value, and a newer
     * value cancels the wait of the older one.
     */
    private static class DebounceObservable<T> extends OperatorObservable<T, T> {
        private final ValueFunction<? super T, Long> intervalFunction;
        private final Scheduler.SchedulerFactory schedulerFactory;

        private DebounceObservable(final SCRATCHObservable<T> source, final ValueFunction<? super T, Long> intervalFunction) {
            // Uses the global scheduler factory, which loads configuration when this observable is
            // constructed.
            this(source, intervalFunction, SCRATCHObservable.getConfig().schedulerFactory);
        }

        private DebounceObservable(final SCRATCHObservable<T> source, final ValueFunction<? super T, Long> intervalFunction, final Scheduler.SchedulerFactory schedulerFactory) {
            super(source);
            this.intervalFunction = intervalFunction;
            this.schedulerFactory = schedulerFactory;
        }

        @Override
        protected DecoratingObserver<T, T> createObserver(final Observer<T> observer) {
            return new DebounceObserver<T>(observer, this.intervalFunction, this.schedulerFactory);
        }

        @Override
        protected void addDebugInfo(final MutableJsonObject parent) {
            parent.putString("name", this.getName());
            // With ConstantFunction this prints the interval in milliseconds, for example "2000".
            parent.putString("debounceInterval", this.intervalFunction.toString());
            super.addDebugInfo(parent);
        }

        /**
         * Interval function that ignores the value; debounce builds it with the interval already
         * converted to milliseconds.
         */
        private static class ConstantFunction<T> implements ValueFunction<T, Long> {
            private final long interval;

            public ConstantFunction(final long interval) {
                this.interval = interval;
            }

            @Override
            public Long apply(final T from) {
                return this.interval;
            }

            @Override
            public String toString() {
                return Long.toString(this.interval);
            }
        }

        /**
         * Extends PassThroughOperator so emitted values, errors and completion still go through
         * the serial queue and its cancellation checks.
         */
        private static class DebounceObserver<T> extends PassThroughOperator<T> {
            /**
             * Scheduler holding the value that is currently waiting, or null; swapping it out is
             * how a newer value or termination drops the older one.
             */
            private final AtomicReference<Scheduler> pendingScheduler = new AtomicReference<>();
            private final ValueFunction<? super T, Long> intervalFunction;
            private final Scheduler.SchedulerFactory schedulerFactory;

            private DebounceObserver(final Observer<T> observer, final ValueFunction<? super T, Long> intervalFunction, final Scheduler.SchedulerFactory schedulerFactory) {
                super(observer);
                this.intervalFunction = intervalFunction;
                this.schedulerFactory = schedulerFactory;
            }

            @Override
            public Disposable decorate(final Disposable token) {
                // Downstream cancel also cancels any pending scheduler before cancelling upstream.
                return super.decorate(new DebounceSubscription<T>(token, this));
            }

            @Override
            public void onNext(final Disposable token, final T value) {
                final Disposable subscription = this.getSubscription();
                // The interval is computed per value; with ConstantFunction it is the same for
                // every value.
                final long interval = this.intervalFunction.apply(value).longValue();
                if (interval > 0L) {
                    // A fresh scheduler per value: it is installed and the previous one returned
                    // by getAndSet is cancelled, dropping its value. Example with 500: a arrives
                    // and b follows 300 later; a's scheduler is cancelled and only b is scheduled,
                    // 500 after b arrived.
                    final Scheduler scheduler = this.schedulerFactory.create();
                    CancelUtil.cancelSafely(this.pendingScheduler.getAndSet(scheduler));
                    scheduler.schedule(new DebounceTask<T>(this, subscription, value, scheduler), interval);
                } else {
                    // Zero or negative interval means immediate delivery; any pending value is
                    // dropped first so it cannot arrive after this one.
                    CancelUtil.cancelSafely(this.pendingScheduler.getAndSet(null));
                    super.onNext(token, value);
                }
            }

            /**
             * Delivers through the serial path, then clears the pending slot only if it still
             * holds this scheduler, so a value scheduled meanwhile keeps its slot.
             */
            public void emitPending(final Disposable token, final T value, final Scheduler scheduler) {
                super.onNext(token, value);
                this.pendingScheduler.compareAndSet(scheduler, null);
            }

            @Override
            protected void emitComplete() {
                // A value still waiting for its interval is dropped, so nothing follows completion.
                CancelUtil.cancelSafely(this.pendingScheduler.getAndSet(null));
                super.emitComplete();
            }

            @Override
            protected void emitError(final TaskError tr) {
                // A value still waiting for its interval is dropped, so nothing follows the error.
                CancelUtil.cancelSafely(this.pendingScheduler.getAndSet(null));
                super.emitError(tr);
            }

            /**
             * Timer callback carrying one value and the scheduler that owns it, so emitPending can
             * tell whether that scheduler is still the pending one.
             */
            private static class DebounceTask<T> implements Callback {
                private final DebounceObserver<T> observer;
                private final LazyValue<Scheduler> scheduler;
                private final Disposable token;
                private final T value;

                private DebounceTask(final DebounceObserver<T> observer, final Disposable token, final T value, final Scheduler scheduler) {
                    this.observer = observer;
                    this.scheduler = new LazyValue<Scheduler>(scheduler);
                    this.token = token;
                    this.value = value;
                }

                @Override
                public void run() {
                    this.observer.emitPending(this.token, this.value, this.scheduler.get());
                }
            }

            /**
             * Token given downstream: cancelling it first drops any pending value, then cancels
             * upstream once through DelegatingToken.
             */
            private static class DebounceSubscription<T> extends DelegatingToken {
                private final LazyValue<DebounceObserver<T>> owner;

                public DebounceSubscription(final Disposable disposable, final DebounceObserver<T> debounceObserver) {
                    super(disposable);
                    this.owner = new LazyValue<DebounceObserver<T>>(debounceObserver);
                }

                @Override
                public void cancel() {
                    // The owner holder may yield null; then only the upstream cancel runs.
                    final DebounceObserver<T> debounceObserver = this.owner.get();
                    if (debounceObserver != null) {
                        CancelUtil.cancelSafely(debounceObserver.pendingScheduler.getAndSet(null));
                    }
                    super.cancel();
                }
            }
        }
    }
}
