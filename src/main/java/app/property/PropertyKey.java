package app.property;

import app.keys.ServiceKey;

/**
 * Names one value of a view model's PropertyStore: the field name, its getter and setter names and
 * the value type. Equality is ServiceKey's (name and type).
 */
public class PropertyKey<T> extends ServiceKey<T> {

	public PropertyKey(String name, String getterName, String setterName, Class<? super T> type) {
		super(name, getterName, setterName, type);
	}
}
