package app.property;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Edits staged on a PropertyStore: set() records a value, get() reads the staged value or else the
 * store's, and commit() hands every staged value to the store at once (so observers see one
 * consistent state). apply(), seal() and the other names below are commit() as the view models
 * name it.
 */
public class PropertyValues {
	private final PropertyStore store;
	private final Map<PropertyKey<?>, Object> staged = new LinkedHashMap<>();

	PropertyValues(PropertyStore store) {
		this.store = store;
	}

	public synchronized <T> PropertyValues set(PropertyKey<T> key, T value) {
		staged.put(key, value);
		return this;
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> T get(PropertyKey<T> key) {
		if (staged.containsKey(key)) {
			return (T) staged.get(key);
		}
		return store.get(key);
	}

	public void commit() {
		Map<PropertyKey<?>, Object> edits;
		synchronized (this) {
			edits = new LinkedHashMap<>(staged);
			staged.clear();
		}
		store.apply(edits);
	}

	public <T> PropertyValues put(PropertyKey<T> key, T value) { return set(key, value); }
	public <T> PropertyValues setValue(PropertyKey<T> key, T value) { return set(key, value); }

	public <T> T getValue(PropertyKey<T> key) { return get(key); }
	public <T> T find(PropertyKey<T> key) { return get(key); }
	public <T> T read(PropertyKey<T> key) { return get(key); }
	public <T> T getOrNull(PropertyKey<T> key) { return get(key); }

	public void apply() { commit(); }
	public void seal() { commit(); }
	public void freeze() { commit(); }
	public void finish() { commit(); }
	public void lock() { commit(); }
	public void build() { commit(); }
}
