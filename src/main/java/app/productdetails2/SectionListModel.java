/*
 * Hidable marker type for the downloads screen's list of sections.
 */
package app.productdetails2;

import app.binding.model.Hidable;

public interface SectionListModel extends Hidable {
}
