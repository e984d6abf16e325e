/*
 * Contract the view uses: getters for title, choices, selected text and icon, and selectChoice to
 * report a picked position.
 */
package app.list;

import app.viewmodel.EnabledViewModel;
import app.text2.TextItem;
import app.icon.IconModel;

import java.util.List;

public interface DropdownModel extends EnabledViewModel {
    TextItem getSelectedChoice();
    List<String> getChoices();
    IconModel getRightImage();
    TextItem getTitle();
    void selectChoice(int position);
}
