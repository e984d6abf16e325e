package app.action;

/**
 * A TapAction that hands its owner (the presenter or view model that made it) to onTap().
 */
public abstract class ButtonCallback<T> implements TapAction {
	private final T owner;

	public ButtonCallback(T owner) {
		this.owner = owner;
	}

	@Override
	public void perform() {
		onTap(owner);
	}

	protected abstract void onTap(T owner);
}
