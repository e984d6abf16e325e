package app.property;

/**
 * What PropertyStore.changes() emits: the key whose value changed and its new value.
 */
public final class ChangeEvent {
	private final PropertyKey<?> key;
	private final Object value;

	ChangeEvent(PropertyKey<?> key, Object value) {
		this.key = key;
		this.value = value;
	}

	public PropertyKey<?> getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}
