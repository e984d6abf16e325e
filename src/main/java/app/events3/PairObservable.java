/*
 * Combines two SCRATCHObservable sources through CombinedEvent into PairValue objects. The first
 * source's value is taken from slot 0 and the second's from slot 1. PairValue is an immutable,
 * serializable holder whose equality and hashing handle null fields.
 */
package app.events3;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.operation.SerialDelegate;

import java.io.Serializable;

public class PairObservable<T1, T2> extends CombinedEvent<PairObservable.PairValue<T1, T2>> implements Serializable {
	public static class PairValue<T1, T2> implements Serializable {
		private final T1 first;
		private final T2 second;

		public PairValue(T1 first, T2 second) {
			this.first = first;
			this.second = second;
		}

		public T1 getFirst() {
			return first;
		}

		public T2 getSecond() {
			return second;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			PairValue<?, ?> pairValue = (PairValue<?, ?>) o;

			// A null field equals only null; otherwise the field's own equals decides.
			if (first != null ? !first.equals(pairValue.first) : pairValue.first != null) return false;
			return !(second != null ? !second.equals(pairValue.second) : pairValue.second != null);
		}

		@Override
		public int hashCode() {
			// Example: Integers 1 and 2 give 1, then 31 * 1 + 2 = 33. A null field counts as 0.
			int result = first != null ? first.hashCode() : 0;
			result = 31 * result + (second != null ? second.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "PairValue{" +
					"first=" + first +
					", second=" + second +
					'}';
		}
	}

	public PairObservable(SCRATCHObservable<T1> first, SCRATCHObservable<T2> second) {
		this(null, first, second);
	}

	public PairObservable(SerialDelegate serialDelegate, SCRATCHObservable<T1> first, SCRATCHObservable<T2> second) {
		// Always passes detach true to CombinedEvent.
		super(true, serialDelegate, first, second);
	}

	@Override
	protected PairValue<T1, T2> combine(Object[] values) {
		//noinspection unchecked
		return new PairValue<>((T1)values[0], (T2)values[1]);
	}
}
