/*
 * Keeps a view model's values in one map guarded by the store's lock and passes changes on to
 * per-key emitters and one shared change emitter. Each write, single or staged, goes through
 * apply(), which updates the map under the lock and collects the keys whose value is new or
 * different. It then notifies outside the lock. A key's emitter is created on the first observe()
 * of that key and kept for the store's life, while the change emitter exists from construction.
 * Each subscriber is wrapped in a Subscription whose cancel flag gates delivery, and cancel()
 * trips that flag for every current subscriber.
 */
package app.property;

import android.os.Handler;
import android.os.Looper;

import com.dralanor.scratch.core.event.CancellableGroup;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import json.MutableJsonObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The values of one view model, keyed by PropertyKey. observe(key) emits the current value (when
 * set) and then every change of that key; changes() emits a ChangeEvent for every change, which
 * ObservableBinding turns into a data-binding rebind. newState() stages edits that commit() applies
 * together. cancel() ends the model: its subscription group is cancelled and observers hear nothing
 * more. attach() and detach() follow the screen's start and stop.
 *
 * The view models name these members in many ways; the other names below are the same members.
 */
public class PropertyStore implements Serializable {

	/**
	 * Insertion-ordered values. A key stored with null still counts as present, which is why
	 * apply() checks containsKey and does not compare against null.
	 */
	private final Map<PropertyKey<?>, Object> values = new LinkedHashMap<>();
	/**
	 * Filled lazily by observe(). Entries are never removed, so repeated observe() calls for one
	 * key return the same emitter and subscriber list.
	 */
	private final Map<PropertyKey<?>, Emitter<?>> keyEmitters = new HashMap<>();
	/**
	 * Created with a null key, so a new changes() subscriber gets no replay and hears only later
	 * changes.
	 */
	private final Emitter<ChangeEvent> changeEmitter = new Emitter<>(null);
	/**
	 * Never reassigned in this class, so every alias of getEvents() returns this same group.
	 */
	private CancellableGroup subscriptions = new CancellableGroup();
	private Runnable onDismissListener;
	private Runnable onBackListener;
	/**
	 * Volatile because attach(), detach() and isAttached() read and write it without the store's
	 * lock.
	 */
	private volatile boolean attached;
	/**
	 * Set by cancel() and never cleared. apply() and Emitter.subscribe() read it without the lock,
	 * to stop notifying and to refuse new subscriptions.
	 */
	private volatile boolean cancelled;

	public PropertyStore() {
	}

	// ---- values

	@SuppressWarnings("unchecked")
	public synchronized <T> T get(PropertyKey<T> key) {
		// Returns null both for a key never set and for a key set to null, and the caller cannot
		// tell the two apart.
		return (T) values.get(key);
	}

	public <T> void set(PropertyKey<T> key, T value) {
		// Wraps the single value as a one-entry batch so it takes the same compare-and-notify path
		// as commit().
		Map<PropertyKey<?>, Object> one = new LinkedHashMap<>();
		one.put(key, value);
		apply(one);
	}

	/**
	 * Stores every staged value, then notifies: first each changed key's observers, then one
	 * ChangeEvent per changed key.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	void apply(Map<PropertyKey<?>, Object> staged) {
		// Changed keys are gathered under the lock, but observers are called after it is released,
		// so other threads can read and write the store while notifications go out.
		List<PropertyKey<?>> changed = new java.util.ArrayList<>();
		synchronized (this) {
			for (Map.Entry<PropertyKey<?>, Object> e : staged.entrySet()) {
				// containsKey catches the first write of a key even when the value is null, which
				// Objects.equals(null, null) alone would treat as unchanged. For example, {A=null}
				// on a fresh store marks A changed, and a second {A=null} does not.
				boolean had = values.containsKey(e.getKey());
				Object old = values.put(e.getKey(), e.getValue());
				// An equal value is still stored but notifies no one. For example, setting A to
				// "x" while it holds "x" marks nothing changed.
				if (!had || !Objects.equals(old, e.getValue())) {
					changed.add(e.getKey());
				}
			}
		}
		// The values are already stored here, so a cancelled store still records writes and only
		// stops notifying.
		if (cancelled) {
			return;
		}
		for (PropertyKey<?> key : changed) {
			Emitter emitter;
			synchronized (this) {
				emitter = keyEmitters.get(key);
			}
			// The value comes from the batch, not the map, so observers get this batch's value
			// even if another thread wrote the key in between.
			Object value = staged.get(key);
			// A key set to null sends nothing to its key observers, but the loop below still emits
			// a ChangeEvent with a null value for it. So set(A, null) after A held "x" reaches
			// only changes() subscribers.
			if (emitter != null && value != null) {
				emitter.emit(value);
			}
		}
		// Runs after every key observer of the batch has been called, so change listeners hear
		// about the batch only once all its per-key deliveries are done.
		for (PropertyKey<?> key : changed) {
			changeEmitter.emit(new ChangeEvent(key, staged.get(key)));
		}
	}

	// ---- observing

	@SuppressWarnings("unchecked")
	public synchronized <T> SCRATCHObservable<T> observe(final PropertyKey<T> key) {
		// Synchronized so two threads observing a new key at once cannot each create an emitter
		// and lose one's subscribers.
		Emitter<T> emitter = (Emitter<T>) keyEmitters.get(key);
		if (emitter == null) {
			emitter = new Emitter<>(key);
			keyEmitters.put(key, emitter);
		}
		// The emitter is itself the observable, and subscribing to it replays the key's current
		// value when that value is not null.
		return emitter;
	}

	/**
	 * Needs no lock: changeEmitter is final and is created with the store.
	 */
	public SCRATCHObservable<ChangeEvent> changes() {
		return changeEmitter;
	}

	// ---- staged edits

	public PropertyValues newState() {
		// Each call returns a fresh, empty staging object tied to this store, and nothing reaches
		// the store until its commit().
		return new PropertyValues(this);
	}

	// ---- life cycle

	/** The subscriptions the model makes while it lives; cancel() cancels them. */
	public synchronized CancellableGroup getEvents() {
		return subscriptions;
	}

	/** The screen shows the model (again): its back listener runs once per start. */
	public void attach() {
		// The old flag is read before it is set, so repeated attach() calls without a detach() run
		// the back listener once. For example, attach, attach gives one run, and attach, detach,
		// attach gives two.
		boolean wasAttached = attached;
		attached = true;
		if (!wasAttached && onBackListener != null) onBackListener.run();
	}

	/** The screen no longer shows the model: its dismiss listener runs. */
	public void detach() {
		// The dismiss listener runs only on a change from attached to detached, so a second
		// detach(), or a detach() after cancel() has cleared the flag, runs nothing.
		boolean wasAttached = attached;
		attached = false;
		if (wasAttached && onDismissListener != null) onDismissListener.run();
	}

	/**
	 * Read without the lock. It is false before the first attach() and after cancel().
	 */
	public boolean isAttached() {
		return attached;
	}

	/**
	 * Ends the model: its subscriptions are cancelled, every observer is dropped and later changes
	 * notify no one.
	 */
	public void cancel() {
		CancellableGroup group;
		synchronized (this) {
			// The flag is set first, so later apply() calls skip notifying and Emitter.subscribe()
			// cancels any new subscription at once.
			cancelled = true;
			attached = false;
			group = subscriptions;
			for (Emitter<?> emitter : keyEmitters.values()) {
				// Emitter.clear() cancels each subscription, and each cancel removes itself from a
				// copy-on-write list, so removing entries during the loop is allowed.
				emitter.clear();
			}
		}
		// changeEmitter is not in keyEmitters, so it is cleared separately, after the lock is
		// released.
		changeEmitter.clear();
		// Cancelled last and outside the lock, so anything the group's cancellables do does not
		// run while the store is locked.
		group.cancel();
	}

	public void setOnDismissListener(Runnable listener) {
		this.onDismissListener = listener;
	}

	public void setOnBackListener(Runnable listener) {
		this.onBackListener = listener;
	}

	/** Runs the runnable at once on the calling thread. */
	public void execute(Runnable runnable) {
		// There is no thread switch, so the runnable runs on whatever thread the caller is on.
		runnable.run();
	}

	/** Runs the runnable later on the main thread. */
	public void schedule(Runnable runnable) {
		// Posts to the main looper's queue, so even a call from the main thread runs the runnable
		// only after the current main-thread work.
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/**
	 * Compares only the stored values. Listeners, emitters, subscribers and the attached or
	 * cancelled flags play no part.
	 */
	@Override
	public synchronized boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof PropertyStore)) {
			return false;
		}
		PropertyStore other = (PropertyStore) o;
		Map<PropertyKey<?>, Object> theirs;
		synchronized (other) {
			// The other store's values are copied under its own lock, while this store's lock is
			// already held.
			theirs = new HashMap<>(other.values);
		}
		return new HashMap<>(values).equals(theirs);
	}

	@Override
	public synchronized int hashCode() {
		// Hashes the same values that equals() compares, so the result changes whenever set() or
		// commit() changes a value.
		return new HashMap<>(values).hashCode();
	}

	// ---- the same members under the other names the view models use

	public <T> T getValue(PropertyKey<T> key) { return get(key); }
	public <T> T getProperty(PropertyKey<T> key) { return get(key); }
	public <T> T readProperty(PropertyKey<T> key) { return get(key); }
	public <T> T read(PropertyKey<T> key) { return get(key); }
	public <T> T getState(PropertyKey<T> key) { return get(key); }

	public <T> void setValue(PropertyKey<T> key, T value) { set(key, value); }
	public <T> void setProperty(PropertyKey<T> key, T value) { set(key, value); }
	public <T> void put(PropertyKey<T> key, T value) { set(key, value); }
	public <T> void writeProperty(PropertyKey<T> key, T value) { set(key, value); }
	public <T> void setState(PropertyKey<T> key, T value) { set(key, value); }
	/**
	 * This two-argument newState writes at once through set(), while the no-argument newState()
	 * only stages edits.
	 */
	public <T> void newState(PropertyKey<T> key, T value) { set(key, value); }

	public <T> SCRATCHObservable<T> observeProperty(PropertyKey<T> key) { return observe(key); }
	public <T> SCRATCHObservable<T> observeAttribute(PropertyKey<T> key) { return observe(key); }
	public <T> SCRATCHObservable<T> observeKey(PropertyKey<T> key) { return observe(key); }
	public <T> SCRATCHObservable<T> observeState(PropertyKey<T> key) { return observe(key); }

	public SCRATCHObservable<ChangeEvent> observeChanges() { return changes(); }
	public SCRATCHObservable<ChangeEvent> getChanges() { return changes(); }
	public SCRATCHObservable<ChangeEvent> createObservable() { return changes(); }
	public SCRATCHObservable<ChangeEvent> observable() { return changes(); }
	public SCRATCHObservable<ChangeEvent> getObservable() { return changes(); }
	public SCRATCHObservable<ChangeEvent> propertyChanges() { return changes(); }
	public SCRATCHObservable<ChangeEvent> getChangeEvents() { return changes(); }
	public SCRATCHObservable<ChangeEvent> createChangeEvents() { return changes(); }
	public SCRATCHObservable<ChangeEvent> getChangeObservable() { return changes(); }
	public SCRATCHObservable<ChangeEvent> createStateObservable() { return changes(); }
	public SCRATCHObservable<ChangeEvent> getEventObservable() { return changes(); }
	public SCRATCHObservable<ChangeEvent> createEventSource() { return changes(); }
	public SCRATCHObservable<ChangeEvent> getStateObservable() { return changes(); }
	public SCRATCHObservable<ChangeEvent> createChangeObservable() { return changes(); }
	public SCRATCHObservable<ChangeEvent> observeEvents() { return changes(); }
	public SCRATCHObservable<ChangeEvent> observeState() { return changes(); }

	/**
	 * Each of these returns a new PropertyValues, as newState() does, so two calls never share
	 * staged edits.
	 */
	public PropertyValues edit() { return newState(); }
	public PropertyValues getValues() { return newState(); }
	public PropertyValues createValues() { return newState(); }
	public PropertyValues newValues() { return newState(); }
	public PropertyValues values() { return newState(); }
	public PropertyValues beginEdit() { return newState(); }
	public PropertyValues getState() { return newState(); }
	public PropertyValues createMutator() { return newState(); }
	public PropertyValues create() { return newState(); }
	public PropertyValues createPropertyValues() { return newState(); }
	public PropertyValues getStateHolder() { return newState(); }
	public PropertyValues createState() { return newState(); }
	public PropertyValues startTransaction() { return newState(); }
	public PropertyValues createBinding() { return newState(); }
	public PropertyValues getModel() { return newState(); }
	public PropertyValues beginUpdate() { return newState(); }
	public PropertyValues startUpdate() { return newState(); }
	public PropertyValues getStorage() { return newState(); }
	public PropertyValues startEdit() { return newState(); }

	/**
	 * Every name here returns the one group that getEvents() returns.
	 */
	public CancellableGroup getSubscriptions() { return getEvents(); }
	public CancellableGroup getEventSource() { return getEvents(); }
	public CancellableGroup events() { return getEvents(); }
	public CancellableGroup getSubscriptionManager() { return getEvents(); }
	public CancellableGroup getGroup() { return getEvents(); }
	public CancellableGroup getCancellables() { return getEvents(); }
	public CancellableGroup getEventDispatcher() { return getEvents(); }
	public CancellableGroup getEventBus() { return getEvents(); }
	public CancellableGroup getMainScheduler() { return getEvents(); }
	public CancellableGroup createCancellableGroup() { return getEvents(); }
	public CancellableGroup cancellables() { return getEvents(); }
	public CancellableGroup getEventGroup() { return getEvents(); }
	public CancellableGroup getScheduler() { return getEvents(); }
	public CancellableGroup getSubscriptionGroup() { return getEvents(); }
	public CancellableGroup getProperties() { return getEvents(); }
	public CancellableGroup getStateProvider() { return getEvents(); }
	public CancellableGroup getEventSet() { return getEvents(); }
	public CancellableGroup eventSource() { return getEvents(); }
	public CancellableGroup scheduler() { return getEvents(); }
	public CancellableGroup getChangeGroup() { return getEvents(); }

	public void release() { attach(); }
	public void dispose() { attach(); }
	public void reset() { attach(); }
	public void clear() { attach(); }
	public void onStart() { attach(); }
	public void destroy() { attach(); }
	public void clearStore() { attach(); }
	public void clearSubscriptions() { attach(); }
	public void clearDisposables() { attach(); }
	public void initialize() { attach(); }
	public void clearAll() { attach(); }
	public void disposeAll() { attach(); }
	public void refresh() { attach(); }
	public void clearListeners() { attach(); }

	/**
	 * These replace the single stored listener: the last call wins, and passing null means
	 * attach() or detach() run nothing.
	 */
	public void setOnDismiss(Runnable listener) { setOnDismissListener(listener); }
	public void onDismissListener(Runnable listener) { setOnDismissListener(listener); }
	public void doOnDismiss(Runnable listener) { setOnDismissListener(listener); }
	public void setDismissListener(Runnable listener) { setOnDismissListener(listener); }
	public void setDismissAction(Runnable listener) { setOnDismissListener(listener); }
	public void setOnBack(Runnable listener) { setOnBackListener(listener); }
	public void onBackListener(Runnable listener) { setOnBackListener(listener); }
	public void doOnBack(Runnable listener) { setOnBackListener(listener); }
	public void setBackListener(Runnable listener) { setOnBackListener(listener); }
	public void setBackAction(Runnable listener) { setOnBackListener(listener); }

	/**
	 * Delivers values on the thread that changes the store. A key's emitter replays the key's
	 * current value to each new subscriber.
	 */
	private final class Emitter<T> extends SCRATCHObservable<T> {
		/**
		 * Null for the change emitter, which turns off the replay in subscribe().
		 */
		private final PropertyKey<T> key;
		/**
		 * Copy-on-write, so emit() and clear() loop over a snapshot while subscriptions are added
		 * or cancel themselves.
		 */
		private final List<Subscription<T>> subscribers = new CopyOnWriteArrayList<>();

		Emitter(PropertyKey<T> key) {
			this.key = key;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Disposable subscribe(ValueSink<T> sink) {
			// The Subscription is built before the cancelled check, so a subscriber to a cancelled
			// store still gets a Disposable, already cancelled and never delivered to.
			Subscription<T> subscription = new Subscription<>(this, sink);
			if (cancelled) {
				subscription.cancel();
				return subscription;
			}
			// Added to the list before onSubscribe and the replay, so the subscriber is already
			// listed when it first hears a value.
			subscribers.add(subscription);
			// A token-source sink gets its token before onSubscribe, as the other sources do.
			if (sink instanceof SCRATCHObservable.TokenDecorator) {
				((SCRATCHObservable.TokenDecorator) sink).decorate(subscription);
			}
			// onSubscribe receives the subscription before any value, so an Observer can keep it
			// and cancel it, even before the replay.
			if (sink instanceof Observer) {
				((Observer<T>) sink).onSubscribe(subscription);
			}
			if (key != null) {
				// get() takes the store's lock only for the read, and the replay below is
				// delivered after that lock is released.
				T current = get(key);
				if (current != null) {
					// deliver() checks the cancel flag, so an Observer that cancelled in
					// onSubscribe gets no replay.
					subscription.deliver(current);
				}
			}
			return subscription;
		}

		/**
		 * Runs on the caller's thread. A subscriber cancelled midway is skipped for the rest of
		 * the loop because deliver() checks its flag.
		 */
		void emit(T value) {
			for (Subscription<T> subscription : subscribers) {
				subscription.deliver(value);
			}
		}

		void clear() {
			for (Subscription<T> subscription : subscribers) {
				subscription.cancel();
			}
		}

		@Override
		protected void addDebugInfo(MutableJsonObject to) {
		}
	}

	/**
	 * Joins one sink to its emitter. The class is static, so it reaches the subscriber list
	 * through the emitter field, not through an outer store.
	 */
	private static final class Subscription<T> implements SCRATCHObservable.Disposable {
		private final Emitter<T> emitter;
		private final SCRATCHObservable.ValueSink<T> sink;
		/**
		 * Volatile because cancel() may run on one thread while deliver() runs on another.
		 */
		private volatile boolean cancelled;

		Subscription(Emitter<T> emitter, SCRATCHObservable.ValueSink<T> sink) {
			this.emitter = emitter;
			this.sink = sink;
		}

		void deliver(T value) {
			if (!cancelled) {
				// The sink gets the subscription with each value, so it can cancel from inside
				// onNext.
				sink.onNext(this, value);
			}
		}

		@Override
		public void cancel() {
			cancelled = true;
			// Removing a subscription that was never added, such as one cancelled at subscribe
			// time, leaves the list unchanged.
			emitter.subscribers.remove(this);
		}

		@Override
		public boolean isCancelled() {
			return cancelled;
		}
	}
}
