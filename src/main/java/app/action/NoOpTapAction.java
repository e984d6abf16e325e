package app.action;

/**
 * A tap that does nothing, for buttons that only show.
 */
public class NoOpTapAction implements TapAction {
	@Override
	public void perform() {
	}
}
