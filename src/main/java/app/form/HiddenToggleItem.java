/*
 * A toggle item is only a Hidable and adds no members of its own.
 */
package app.form;

import app.binding.model.Hidable;

public interface HiddenToggleItem extends Hidable {
}
