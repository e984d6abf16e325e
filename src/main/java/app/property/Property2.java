package app.property;

/**
 * The key type the generated *Properties classes declare: {@code new Property2<>(name, getter, setter, type)}.
 */
public class Property2<T> extends Property<T> {

	public Property2(String name, String getterName, String setterName, Class<? super T> type) {
		super(name, getterName, setterName, type);
	}
}
