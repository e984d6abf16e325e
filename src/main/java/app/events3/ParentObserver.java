/*
 * Observer that hands each event to onValueWithParent along with a parent read from a LazyValue,
 * and drops the event whenever get returns null.
 */
package app.events3;

import app.util.lazy.LazyValue;

import com.dralanor.scratch.core.event.BaseObserver;
import com.dralanor.scratch.core.event.CancellableGroup;

@Deprecated
public abstract class ParentObserver<T, ParentType> extends BaseObserver<T> {
	private final LazyValue<ParentType> parent;

	public ParentObserver(CancellableGroup cancelGroup, ParentType parent) {
		super(cancelGroup);
		this.parent = new LazyValue<>(parent);
	}

	/**
	 * Final, so subclasses cannot skip the null check on the parent.
	 */
	@Override
	final protected void onNext(T event) {
		ParentType p = parent.get();
		if (p != null) {
			onValueWithParent(event, p);
		}
	}

	protected abstract void onValueWithParent(T event, ParentType parent);
}
