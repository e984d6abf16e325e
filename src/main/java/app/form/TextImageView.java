/*
 * A Hidable view with text, its ColorValue colour and an ImageResource image.
 */
package app.form;

import app.binding.model.Hidable;
import app.color.ColorValue;
import app.property.ImageResource;

public interface TextImageView extends Hidable {
    
    ColorValue getTextColor();

    String getText();

    ImageResource getImageResource();
}
