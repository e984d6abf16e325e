/*
 * Turns an observable into one shared source. The first subscriber opens a single upstream
 * subscription, later subscribers join it, and the last one to leave cancels it. SubscriberRelay
 * is the only upstream observer: it records the latest value or terminal signal in a LastSeen
 * snapshot and fans events out to the subscriber map, while each Subscription removes its own
 * entry when cancelled. A newcomer is first replayed the recorded value and any completion or
 * error. The map also serves as the lock that keeps the map, the upstream handle and the snapshot
 * consistent.
 */
package app.share;

import app.events3.CancelUtil;
import app.events3.Transformer;
import app.operation.TaskError;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import json.MutableJsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ShareOperator<T> implements Transformer<T, T>, Serializable {

    @Override
    public SCRATCHObservable<T> transform(SCRATCHObservable<T> upstream) {
        return new ShareObservable<>(upstream);
    }

    private static class ShareObservable<T> extends SCRATCHObservable<T> {
        /**
         * Immutable snapshot of the latest upstream value plus whether the stream completed or
         * failed; it is replaced as a whole rather than changed.
         */
        private static class LastSeen<T> implements Serializable {
            private final T onEvent;
            private final boolean onCompleted;
            private final TaskError onError;

            /**
             * One shared empty snapshot serves every T because it holds no value; emptyTyped only
             * casts it.
             */
            private static final LastSeen<Object> EMPTY = new LastSeen<>(null, false, null);

            private static <T> LastSeen<T> emptyTyped() {
                //noinspection unchecked
                return (LastSeen<T>) EMPTY;
            }

            private static LastSeen empty() {
                return emptyTyped();
            }

            private LastSeen(T onEvent, boolean onCompleted, TaskError onError) {
                this.onEvent = onEvent;
                this.onCompleted = onCompleted;
                this.onError = onError;
            }

            @Override
            public String toString() {
                return "LastSeen{" +
                        "onEvent=" + onEvent +
                        ", onCompleted=" + onCompleted +
                        ", onError=" + onError +
                        '}';
            }
        }

        /**
         * The handle given to one subscriber. It shares the map, the upstream reference and the
         * snapshot with the observable that created it.
         */
        private static class Subscription<T> implements Disposable, com.dralanor.scratch.core.event.Cancellable.Terminable {
            private final AtomicReference<Disposable> upstreamRef;
            private final Map<Observer<? super T>, Disposable> subscriberMap;
            private final AtomicReference<LastSeen<T>> lastSeenRef;
            private final AtomicReference<Observer<? super T>> subscriber;

            private final AtomicBoolean cancelled;

            private Subscription(
                    AtomicReference<Disposable> upstreamRef,
                    Map<Observer<? super T>, Disposable> subscriberMap,
                    AtomicReference<LastSeen<T>> lastSeenRef,
                    Observer<? super T> subscriber) {
                this.upstreamRef = upstreamRef;
                this.subscriberMap = subscriberMap;
                this.lastSeenRef = lastSeenRef;
                this.subscriber = new AtomicReference<>(subscriber);

                cancelled = new AtomicBoolean();
            }

            /**
             * Under the map lock, removes this subscriber. When it was the last one, it takes the
             * upstream handle and resets the snapshot, so the next subscriber opens a fresh
             * upstream subscription with nothing stale to replay.
             */
            private void removeSubscriber() {
                @SuppressWarnings("ReassignedVariable") Disposable upstreamSubscription = null;
                synchronized (subscriberMap) {
                    subscriberMap.remove(subscriber.getAndSet(null));
                    if (subscriberMap.isEmpty()) {
                        upstreamSubscription = upstreamRef.getAndSet(null);
                        lastSeenRef.set(LastSeen.<T>empty());
                    }
                }
                // Cancelling outside the lock keeps upstream teardown from running while the map
                // is held; the handle is null when other subscribers remain.
                CancelUtil.cancelSafely(upstreamSubscription);
            }

            @Override
            public void cancel() {
                // compareAndSet turns repeated cancels into no-ops, so the map entry is removed
                // only once.
                if (cancelled.compareAndSet(false, true)) {
                    removeSubscriber();
                }
            }

            @Override
            public boolean isCancelled() {
                return cancelled.get();
            }

            @Override
            public boolean isTerminated() {
                return cancelled.get();
            }
        }

        private static class SubscriberRelay<T> implements Observer<T> {
            private final Map<Observer<? super T>, Disposable> subscriberMap;
            private final AtomicReference<LastSeen<T>> lastSeen;

            private SubscriberRelay(Map<Observer<? super T>, Disposable> subscriberMap, AtomicReference<LastSeen<T>> lastSeen) {
                this.subscriberMap = subscriberMap;
                this.lastSeen = lastSeen;
            }

            /**
             * Nothing to store here; subscribeInternal keeps the handle that upstream.subscribe
             * returns.
             */
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onError(TaskError error) {
                final List<Map.Entry<Observer<? super T>, Disposable>> subscribers;
                synchronized (subscriberMap) {
                    // The last value is kept next to the error. The entries are copied under the
                    // lock so delivery runs outside it, and subscribers can cancel or join
                    // meanwhile.
                    lastSeen.set(new LastSeen<>(lastSeen.get().onEvent, false, error));
                    subscribers = new ArrayList<>(subscriberMap.entrySet());
                }
                for (Map.Entry<Observer<? super T>, Disposable> entry : subscribers) {
                    if (!entry.getValue().isCancelled()) {
                        try {
                            entry.getKey().onError(error);
                        } finally {
                            // Cancelling in finally removes the subscriber even if its handler
                            // throws. Once the last one goes, upstream is cancelled and the
                            // snapshot is cleared, so a later subscriber resubscribes instead of
                            // being replayed the error.
                            entry.getValue().cancel();
                        }
                    }
                }
            }

            @Override
            public void onNext(Disposable subscription, T value) {
                final List<Map.Entry<Observer<? super T>, Disposable>> subscribers;
                synchronized (subscriberMap) {
                    // A new value clears any earlier completion or error flags in the snapshot.
                    lastSeen.set(new LastSeen<>(value, false, null));
                    subscribers = new ArrayList<>(subscriberMap.entrySet());
                }
                for (Map.Entry<Observer<? super T>, Disposable> entry : subscribers) {
                    // Entries cancelled after the copy was taken are skipped.
                    if (!entry.getValue().isCancelled()) {
                        entry.getKey().onNext(entry.getValue(), value);
                    }
                }
            }

            @Override
            public void onComplete() {
                final List<Map.Entry<Observer<? super T>, Disposable>> subscribers;
                synchronized (subscriberMap) {
                    lastSeen.set(new LastSeen<>(lastSeen.get().onEvent, true, null));
                    subscribers = new ArrayList<>(subscriberMap.entrySet());
                }
                for (Map.Entry<Observer<? super T>, Disposable> entry : subscribers) {
                    if (!entry.getValue().isCancelled()) {
                        try {
                            entry.getKey().onComplete();
                        } finally {
                            entry.getValue().cancel();
                        }
                    }
                }
            }
        }

        private final SCRATCHObservable<T> upstream;
        /**
         * Handle of the current upstream subscription; removeSubscriber sets it to null when the
         * last subscriber leaves.
         */
        private final AtomicReference<Disposable> upstreamSubscription = new AtomicReference<>();

        private final Map<Observer<? super T>, Disposable> subscribers = new ConcurrentHashMap<>();

        private final AtomicReference<LastSeen<T>> lastSeen = new AtomicReference<>(LastSeen.<T>empty());

        private ShareObservable(SCRATCHObservable<T> upstream) {
            this.upstream = upstream;
            name = "share";
        }

        @Override
        public Disposable subscribe(ValueSink<T> valueSink) {
            Observer<? super T> observer = wrapObserver(valueSink);
            return subscribeInternal(observer);
        }

        private Disposable subscribeInternal(Observer<? super T> observer) {
            @SuppressWarnings("ReassignedVariable")
            Disposable oldDisposable = null;
            final Subscription<T> subscription;
            synchronized (subscribers) {
                // On the first subscriber, the snapshot is cleared and upstream is opened. If
                // upstream emits synchronously during subscribe, the relay takes the same lock on
                // this thread, records the value while the map is still empty, and the replay
                // below delivers it.
                if (subscribers.isEmpty()) {
                    lastSeen.set(LastSeen.<T>empty());

                    // Any handle left over from before is swapped out here and cancelled only
                    // after the lock is released.
                    oldDisposable = upstreamSubscription.getAndSet(
                            upstream.subscribe(new SubscriberRelay<>(subscribers, lastSeen))
                    );
                }
                subscription = new Subscription<>(upstreamSubscription, subscribers, lastSeen, observer);

                if (observer instanceof SCRATCHObservable.TokenDecorator) {
                    ((SCRATCHObservable.TokenDecorator) observer).decorate(subscription);
                }

                observer.onSubscribe(subscription);

                // Replay runs under the lock before the map entry is added. An event from another
                // thread therefore waits and then reaches this subscriber through the map, so it
                // is neither lost nor delivered twice.
                final LastSeen<T> lastSeen = this.lastSeen.get();
                if (!subscription.isCancelled() && lastSeen.onEvent != null) {
                    observer.onNext(subscription, lastSeen.onEvent);
                }
                // A recorded completion or error is replayed and then cancels the subscription; if
                // the map is empty at that point, the cancel also closes upstream.
                if (!subscription.isCancelled()) {
                    if (lastSeen.onCompleted) {
                        try {
                            observer.onComplete();
                        } finally {
                            subscription.cancel();
                        }
                    } else if (lastSeen.onError != null) {
                        try {
                            observer.onError(lastSeen.onError);
                        } finally {
                            subscription.cancel();
                        }
                    }
                }

                // Only live subscriptions join the map; one cancelled during replay is left out.
                if (!subscription.isCancelled()) {
                    subscribers.put(observer, subscription);
                }
            }
            CancelUtil.cancelSafely(oldDisposable);
            return subscription;
        }

        @Override
        protected void addDebugInfo(MutableJsonObject debugInfo) {
            // Reports the subscriber count, the snapshot text and the upstream debug tree.
            debugInfo.putInt("subscribersCount", subscribers.size());
            debugInfo.putString("lastValue", "" + lastSeen.get());
            debugInfo.putObject("upstream", upstream.getDebugTree());
        }
    }
}
