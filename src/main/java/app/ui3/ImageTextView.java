package app.ui3;

import app.binding.model.Hidable;
import app.text2.TextItem;
import app.ui.icon.Icon;

/**
 * Model exposing an image in the form of an enum and a text in the form of a {@link app.text2.TextItem}
 * @see app.text2.TextItem
 */
public interface ImageTextView extends Hidable {
    /**
     * The model applies no default for image or text, only for hidden.
     */
    Icon getImage();
    TextItem getText();
}
