/*
 * Maps one value of type T to a result of type R.
 */
package app.events3;

public interface ValueFunction<T, R> {
	R apply(T event);
}
