/*
 * Read-only, observable view of a tutorial instruction box: a close button, an image, a title and
 * a subtitle.
 */
package app.banner;

import androidx.databinding.Observable;

import app.button.ButtonModel;
import app.icon.IconModel;
import app.property.ViewModelHolder;
import app.text2.TextItem;

public interface InstructionBox extends ViewModelHolder, Observable {

    public ButtonModel getCloseButton();

    public IconModel getImage();

    public TextItem getSubTitle();

    public TextItem getTitle();
}
