/*
 * Serializable key made of a name, getter and setter names and a value type; equality uses only
 * the name and the type, so two keys that differ only in accessor names are equal.
 */
package app.keys;

import java.io.Serializable;

public class ServiceKey<P> implements Serializable {

	private final String name;
	private final String getterName;
	private final String setterName;
	private final Class<? super P> type;

	public ServiceKey(String name, String getterName, String setterName, Class<? super P> type) {
		this.name = name;
		this.getterName = getterName;
		this.setterName = setterName;
		this.type = type;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof ServiceKey)) {
			return false;
		}

		ServiceKey<?> key = (ServiceKey<?>) obj;

		if (!this.name.equals(key.name)) {
			return false;
		}

		return this.type.equals(key.type);
	}

	@Override
	public int hashCode() {
		// Combines the same two fields that equals compares, so equal keys hash alike; integer
		// overflow just wraps.
		return this.name.hashCode() * 31 + this.type.hashCode();
	}
}
