package app.viewmodel;

import app.binding.model.Hidable;

/**
 * A hidable model that can also be disabled (EnabledViewBinder sets the view's enabled state).
 */
public interface EnabledViewModel extends Hidable {
	Boolean isEnabled();
}
