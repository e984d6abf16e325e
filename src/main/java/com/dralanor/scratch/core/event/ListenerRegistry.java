/*
 * Keeps a set of listeners, each paired with the SerialDelegate that must run its callbacks, and
 * fans a callback out to every registered listener. Membership is decided by the listener object's
 * identity, so adding the same object twice keeps one entry and removal needs only the object.
 * Notification copies the set under the registry's lock and optionally clears it. It then submits
 * one NotifyTask per listener to that listener's executor with the lock released. Each add also
 * reports the registry to a scheduler taken from the static schedulerFactory.
 */
package com.dralanor.scratch.core.event;

import app.events4.DefaultEventListener;
import app.events4.EventListener;
import app.operation.AbstractPrioritizedRunnable;
import app.operation.ImmediateQueue;
import app.operation.PrioritizedRunnable;
import app.operation.SerialDelegate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class ListenerRegistry<T> {
    /**
     * Replaceable static source of the per-registry scheduler; it is read only in the constructor,
     * so a change affects only registries created afterwards.
     */
    public static EventListener.ListenerProvider schedulerFactory;
    final Set<ListenerWrapper<T>> listeners;
    private final EventListener scheduler;

    public ListenerRegistry() {
        this.listeners = new HashSet<ListenerWrapper<T>>();
        this.scheduler = ListenerRegistry.schedulerFactory.getListener();
    }

    public synchronized boolean add(final T listener, final SerialDelegate delegate) {
        // The scheduler is told about the registry on every add, even when the listener is already
        // present.
        this.scheduler.onEvent(this);
        // Returns false when the same listener object is already registered; in that case the
        // existing wrapper and its executor are kept and the new delegate is ignored.
        return this.listeners.add(new ListenerWrapper<T>(listener, this.defaultExecutor(delegate)));
    }

    /**
     * A null delegate means this listener's callbacks run on the ImmediateQueue instance.
     */
    private SerialDelegate defaultExecutor(final SerialDelegate delegate) {
        if (delegate != null) {
            return delegate;
        }
        return ImmediateQueue.getInstance();
    }

    public synchronized void clear() {
        this.listeners.clear();
    }

    public boolean isEmpty() {
        return this.listeners.isEmpty();
    }

    public void subscribe(final Listener<T> callback) {
        this.notifyListeners(callback, false);
    }

    public void notifyListeners(final Listener<T> callback, final boolean unsubscribeAfterCallbacks) {
        List<ListenerWrapper<T>> listenersCopy;
        synchronized (this) {
            listenersCopy = new ArrayList<ListenerWrapper<T>>(this.listeners);
            if (unsubscribeAfterCallbacks) {
                this.clear();
            }
        }
        for (final ListenerWrapper<T> listener : listenersCopy) {
            listener.executor.submit2(new NotifyTask<>(callback, listener.delegate));
        }
    }

    /**
     * Same as notifyListeners, but also stores value into state inside the same locked section.
     * The state change and the listener snapshot are therefore atomic with respect to the other
     * synchronized methods.
     */
    public <S> void notifyWithState(final Listener<T> callback, final boolean unsubscribeAfterCallbacks, final AtomicReference<S> state, final S value) {
        List<ListenerWrapper<T>> listenersCopy;
        synchronized (this) {
            listenersCopy = new ArrayList<ListenerWrapper<T>>(this.listeners);
            if (unsubscribeAfterCallbacks) {
                this.clear();
            }
            state.set(value);
        }
        for (final ListenerWrapper<T> listener : listenersCopy) {
            listener.executor.submit2(new NotifyTask<>(callback, listener.delegate));
        }
    }

    public synchronized boolean remove(final T listener) {
        // A throwaway wrapper works for lookup because equals and hashCode look only at the
        // listener; a null listener returns false without touching the set.
        return listener != null && this.listeners.remove(new ListenerWrapper<T>(listener, ImmediateQueue.getInstance()));
    }

    public int size() {
        return this.listeners.size();
    }

    @Override
    public String toString() {
        return "RegisteredListeners{listenerWrappers=" + this.listeners + '}';
    }

    static {
        ListenerRegistry.schedulerFactory = new DefaultEventListener.DefaultListenerProvider();
    }

    public interface Listener<T> {
        void accept(final T p0);
    }

    private static class NotifyTask<T> extends AbstractPrioritizedRunnable {
        private final Listener<T> listener;
        private final T value;

        NotifyTask(final Listener<T> listener, final T value) {
            super(PrioritizedRunnable.Priority.NORMAL);
            this.listener = listener;
            this.value = value;
        }

        @Override
        public void run() {
            this.listener.accept(this.value);
        }
    }

    private static class ListenerWrapper<T> {
        public final T delegate;
        public final SerialDelegate executor;

        private ListenerWrapper(final T delegate, final SerialDelegate executor) {
            this.delegate = delegate;
            this.executor = executor;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || this.getClass() != o.getClass()) {
                return false;
            }
            final ListenerWrapper<?> that = (ListenerWrapper<?>) o;
            // Reference comparison, not equals(), so two distinct listener objects that are equal
            // to each other are both kept.
            return this.delegate == that.delegate;
        }

        @Override
        public int hashCode() {
            return this.delegate.hashCode();
        }

        @Override
        public String toString() {
            return "ListenerWrapper{delegate=" + this.delegate + '}';
        }
    }
}
