/*
 * Combines three SCRATCHObservable sources through CombinedEvent into TripleValue objects, reading
 * the sources' values from slots 0, 1 and 2 in constructor order. TripleValue is an immutable,
 * serializable holder whose equality and hashing handle null fields.
 */
package app.events3;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.operation.SerialDelegate;

import java.io.Serializable;

public class TripleObservable<T1, T2, T3> extends
		CombinedEvent<TripleObservable.TripleValue<T1, T2, T3>> implements Serializable {
	public static class TripleValue<T1, T2, T3> implements Serializable {
		private final T1 first;
		private final T2 second;
		private final T3 third;

		public TripleValue(T1 first, T2 second, T3 third) {
			this.first = first;
			this.second = second;
			this.third = third;
		}

		public T1 getFirst() {
			return first;
		}

		public T2 getSecond() {
			return second;
		}

		public T3 getThird() {
			return third;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			TripleValue<?, ?, ?> tripleValue = (TripleValue<?, ?, ?>) o;

			// Every field must match. Two nulls are equal, a null and a non-null are not, and
			// otherwise the field's own equals decides.
			if (first != null ? !first.equals(tripleValue.first) : tripleValue.first != null)
				return false;
			if (second != null ? !second.equals(tripleValue.second) : tripleValue.second != null)
				return false;
			return !(third != null ? !third.equals(tripleValue.third) : tripleValue.third != null);
		}

		@Override
		public int hashCode() {
			// Example: Integers 1, 2 and 3 give 1, then 31 * 1 + 2 = 33, then 33 * 31 + 3 = 1026.
			int result = first != null ? first.hashCode() : 0;
			result = 31 * result + (second != null ? second.hashCode() : 0);
			result = 31 * result + (third != null ? third.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "TripleValue{" +
					"first=" + first +
					", second=" + second +
					", third=" + third +
					'}';
		}
	}

	public TripleObservable(SCRATCHObservable<T1> first, SCRATCHObservable<T2> second, SCRATCHObservable<T3> third) {
		this(null, first, second, third);
	}

	public TripleObservable(
			SerialDelegate serialDelegate, SCRATCHObservable<T1> first, SCRATCHObservable<T2> second,
			SCRATCHObservable<T3> third
	) {
		super(true, serialDelegate, first, second, third);
	}

	/**
	 * The casts are unchecked. A value of the wrong type surfaces as a ClassCastException only
	 * where a getter's result is used as its declared type.
	 */
	@Override
	protected TripleValue<T1, T2, T3> combine(Object[] values) {
		//noinspection unchecked
		return new TripleValue<>((T1)values[0], (T2)values[1], (T3)values[2]);
	}
}
