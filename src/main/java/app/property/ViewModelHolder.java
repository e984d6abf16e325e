package app.property;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * A view model backed by a PropertyStore: its values can be observed; attach() and detach() follow
 * the screen's start and stop, cancel() ends it. Models name attach() in other ways (release,
 * dispose, reset …); those names are kept here so their overrides stay overrides.
 */
public interface ViewModelHolder {

	<T> SCRATCHObservable<T> observe(PropertyKey<T> key);

	default <T> SCRATCHObservable<T> propertyObservable(PropertyKey<T> key) {
		return observe(key);
	}

	default <T> SCRATCHObservable<T> observeProperty(PropertyKey<T> key) {
		return observe(key);
	}

	default <T> SCRATCHObservable<T> observeAttribute(PropertyKey<T> key) {
		return observe(key);
	}

	default <T> SCRATCHObservable<T> observeKey(PropertyKey<T> key) {
		return observe(key);
	}

	default <T> SCRATCHObservable<T> observeState(PropertyKey<T> key) {
		return observe(key);
	}

	void cancel();

	void detach();

	default void attach() {
	}

	default void release() {
	}

	default void dispose() {
	}

	default void reset() {
	}

	default void clear() {
	}

	default void onStart() {
	}

	default void clearSubscriptions() {
	}

	default void destroy() {
	}

	default void clearStore() {
	}

	default void clearDisposables() {
	}

	default void clearListeners() {
	}

	default void disposeAll() {
	}

	default void clearAll() {
	}

	default void unbindAll() {
	}

	default void detachViews() {
	}
}
