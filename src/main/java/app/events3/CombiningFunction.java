/*
 * Passes each value to combine together with the value from the previous call; on the first call
 * that previous value is null.
 */
package app.events3;

import java.io.Serializable;

public abstract class CombiningFunction<T, R> implements ValueFunction<T, R>, Serializable {
	private T previous;

	public R apply(T val) {
		R value = combine(previous, val);
		previous = val;
		return value;
	}

	public abstract R combine(T old, T latest);
}
