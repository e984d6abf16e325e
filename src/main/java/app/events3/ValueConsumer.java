/*
 * Callback that receives one value of type T and returns nothing.
 */
package app.events3;

public interface ValueConsumer<T> {
	void accept(T event);
}
