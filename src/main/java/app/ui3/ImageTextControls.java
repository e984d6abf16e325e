package app.ui3;

import app.binding.model.Hidable;

/**
 * Marker for hidable items.
 */
public interface ImageTextControls extends Hidable {
}
