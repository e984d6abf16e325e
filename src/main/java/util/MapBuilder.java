/*
 * Collects pairs in insertion order in a LinkedHashMap. create, builder and instance all give a
 * String-to-Object builder.
 */
package util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the small attribute maps the AttributeReaders read ({"value": …}).
 */
public class MapBuilder<K, V> {
	private final Map<K, V> map = new LinkedHashMap<>();

	public static MapBuilder<String, Object> create() {
		return new MapBuilder<>();
	}

	public static MapBuilder<String, Object> builder() {
		return create();
	}

	public static MapBuilder<String, Object> instance() {
		return create();
	}

	public MapBuilder<K, V> put(K key, V value) {
		map.put(key, value);
		return this;
	}

	public Map<K, V> build() {
		// Returns a fresh copy each call, so the builder can keep being used without changing maps
		// already built.
		return new LinkedHashMap<>(map);
	}

	public Map<K, V> newMap() {
		return build();
	}
}
