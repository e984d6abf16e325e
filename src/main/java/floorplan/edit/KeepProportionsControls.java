/*
 * Read side of the resize panel: the measurement fields, the keep-proportions icon, name,
 * explanation and switch, and Hidable's hidden flag.
 */
package floorplan.edit;

import app.binding.model.Hidable;

import app.icon.IconModel;

import app.text2.TextItem;

import app.toggle.Toggle;

import measurement.MeasureFields;

public interface KeepProportionsControls extends Hidable {
    TextItem getKeepProportionsExplanation();

    IconModel getKeepProportionsImage();

    TextItem getKeepProportionsName();

    Toggle getKeepProportionsSwitch();

    MeasureFields getDimension();
}
