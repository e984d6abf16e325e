/*
 * Hidable container of page sections that adds nothing to Hidable.
 */
package app.page;

import app.binding.model.Hidable;

public interface ContentGroup extends Hidable {

}
