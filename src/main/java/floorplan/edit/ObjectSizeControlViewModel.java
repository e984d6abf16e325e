/*
 * A read-only contract for the object size panel: a help button, four measurement text fields, two
 * icon options and two text options. Visibility is inherited from Hidable.
 */
package floorplan.edit;

import app.button.ButtonModel;
import app.icon.IconModel;
import app.infotip.TextFieldContent;
import app.binding.model.Hidable;
import app.text2.TextItem;

public interface ObjectSizeControlViewModel extends Hidable {
    ButtonModel getHelpButton();
    TextFieldContent getWidth();
    TextItem getTertiaryOption();
    TextItem getQuaternaryOption();
    TextFieldContent getDepth();
    TextFieldContent getHeight();
    TextFieldContent getThickness();
    IconModel getPrimaryOption();
    IconModel getSecondaryOption();
}
