/*
 * Read side of the rotation controls: a slider range, a degrees label and Hidable's hidden flag.
 */
package floorplan.edit;

import app.binding.model.Hidable;

import app.text2.TextItem;

import slider.ValueRange;

public interface DegreesControls extends Hidable {
    ValueRange getSlider();

    TextItem getDegreesLabel();
}
