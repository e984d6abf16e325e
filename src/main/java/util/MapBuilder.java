package util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the small attribute maps the AttributeReaders read ({"value": …}).
 */
public class MapBuilder {
	private final Map<String, Object> map = new LinkedHashMap<>();

	public static MapBuilder create() {
		return new MapBuilder();
	}

	public static MapBuilder builder() {
		return create();
	}

	public static MapBuilder instance() {
		return create();
	}

	public MapBuilder put(String key, Object value) {
		map.put(key, value);
		return this;
	}

	public Map<String, Object> build() {
		return new LinkedHashMap<>(map);
	}

	public Map<String, Object> newMap() {
		return build();
	}
}
