/*
 * A read-only view of an item with a label, an action button and an image, plus the Hidable
 * contract.
 */
package app.form;

import app.binding.model.Hidable;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.text2.TextItem;

public interface ImageLabelActionView extends Hidable {
    
    TextItem getLabel();

    ButtonModel getActionButton();

    IconModel getImageView();
}
