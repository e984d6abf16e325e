package text;

import app.binding.model.Hidable;

/**
 * A title text the bindings show, or hide.
 */
public interface TitleModel extends Hidable {
	String getText();
}
