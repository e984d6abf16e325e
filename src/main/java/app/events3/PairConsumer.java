/*
 * Callback that takes two values of separate types at once.
 */
package app.events3;

public interface PairConsumer<T1, T2> {
	void accept(T1 x, T2 y);
}
