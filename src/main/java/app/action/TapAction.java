package app.action;

/**
 * What a tap on a bound view does (ViewBindings.bindOnClick calls perform()).
 */
public interface TapAction {
	void perform();
}
