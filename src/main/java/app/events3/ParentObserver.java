package app.events3;

import app.util.lazy.LazyValue;

import com.dralanor.scratch.core.event.g_2;
import com.dralanor.scratch.core.event.p_2;

@Deprecated
public abstract class ParentObserver<T, ParentType> extends g_2<T> {
	private final LazyValue<ParentType> parent;

	public ParentObserver(p_2 cancelGroup, ParentType parent) {
		super(cancelGroup);
		this.parent = new LazyValue<>(parent);
	}

	/**
	 * onValueWithParent runs only when parent.get() returns non-null; otherwise the event is
	 * dropped.
	 */
	@Override
	final protected void f(T event) {
		ParentType p = parent.get();
		if (p != null) {
			onValueWithParent(event, p);
		}
	}

	protected abstract void onValueWithParent(T event, ParentType parent);
}
