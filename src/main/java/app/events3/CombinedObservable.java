/*
 * Combines any number of SCRATCHObservable sources through CombinedEvent and emits an Object[]
 * with one slot per source, in the order given. CombinedBuilder collects sources one at a time and
 * returns a CombinedIndex holding each source's position in that order. Its build method hands the
 * list to fromList.
 */
package app.events3;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.operation.SerialDelegate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CombinedObservable extends CombinedEvent<Object[]> implements Serializable {
	public static class CombinedIndex<T> implements Serializable {
		private final int index;

		public CombinedIndex(int index) {
			this.index = index;
		}
	}

	public static class CombinedBuilder {
		final List<SCRATCHObservable<?>> observables = new ArrayList<>();

		public <T> CombinedIndex<T> add(SCRATCHObservable<T> observable) {
			// The index is the list size before the add, so the first source gets 0 and the second
			// gets 1, matching their slots in the emitted array.
			CombinedIndex<T> index = new CombinedIndex<>(observables.size());
			observables.add(observable);
			return index;
		}

		@Deprecated
		public CombinedObservable build() {
			return fromList(observables);
		}
	}

	public CombinedObservable(boolean detach, SCRATCHObservable<?>... observables) {
		this(detach, null, observables);
	}

	public CombinedObservable(
			boolean detach,
			SerialDelegate serialDelegate,
			SCRATCHObservable<?>... observables
	) {
		super(detach, serialDelegate, observables);
	}

	public static CombinedObservable fromList(List<? extends SCRATCHObservable<?>> observables) {
		@SuppressWarnings("unchecked") SCRATCHObservable<Object>[] observablesArray = (SCRATCHObservable<Object>[])observables.toArray(
				new SCRATCHObservable[observables.size()]
		);
		// A combination built from a list always has detach set to true and no SerialDelegate.
		return new CombinedObservable(true, observablesArray);
	}

	@Override
	protected Object[] combine(Object[] values) {
		// Copying into a fresh array keeps the emitted value from sharing storage with the array
		// the superclass passes in.
		Object[] combined = new Object[values.length];
		for (int i = 0; i < values.length; i++) {
			combined[i] = values[i];
		}

		return combined;
	}
}
