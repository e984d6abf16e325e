/*
 * Read-only contract of an options panel: three button rows, plus the hidden flag inherited from
 * Hidable.
 */
package app.roomdetails;

import app.binding.model.Hidable;

public interface OptionsView extends Hidable {
    ButtonRowView getEstimatorOptions();

    ButtonRowView getRelatedContentOptions();

    ButtonRowView getRoomOptions();
}
