/*
 * Pairs a value with the string key that Dropdown shows as its choice label.
 */
package app.list;

public class LabeledValue<T> {
    private T value;

    private String key;

    public LabeledValue(T value, String key) {
        this.value = value;
        this.key = key;
    }

    public T getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
