/*
 * The read-side view of a list row: title, value button, right icon, read-only and placeholder
 * flags, plus what EnabledViewModel declares.
 */
package app.cell;

import app.viewmodel.EnabledViewModel;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.text2.TextItem;

public interface PropertyItem extends EnabledViewModel {
    IconModel getRightImage();

    Boolean isReadOnly();

    TextItem getTitle();

    ButtonModel getValue();

    Boolean isValuePlaceholder();

}
