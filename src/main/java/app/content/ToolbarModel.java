/*
 * Read side of a toolbar view model: three button slots and a title, observable for data binding
 * through the Android Observable contract.
 */
package app.content;

import androidx.databinding.Observable;
import app.button.ButtonModel;
import app.property.ViewModelHolder;
import app.text2.TextItem;

public interface ToolbarModel extends ViewModelHolder, Observable {
    ButtonModel getLeftButton();

    ButtonModel getRightButton();

    ButtonModel getSecondRightButton();

    TextItem getTitle();
}
