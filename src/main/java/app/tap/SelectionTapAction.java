package app.tap;

import app.action.TapAction;

/**
 * A tap action that hands its owner and the tapped item to onTap.
 */
public abstract class SelectionTapAction<T, I> implements TapAction {
	private final T target;
	private final I item;

	public SelectionTapAction(T target, I item) {
		this.target = target;
		this.item = item;
	}

	@Override
	public void perform() {
		onTap(target, item);
	}

	protected abstract void onTap(T target, I item);
}
