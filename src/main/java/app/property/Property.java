package app.property;

/**
 * A PropertyKey declared as {@code new Property<>(name, getter, setter, type)}.
 */
public class Property<T> extends PropertyKey<T> {

	public Property(String name, String getterName, String setterName, Class<? super T> type) {
		super(name, getterName, setterName, type);
	}
}
