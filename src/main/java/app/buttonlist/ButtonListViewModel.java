/*
 * Contract for a hidable view model that exposes a list of button view models.
 */
package app.buttonlist;

import app.binding.model.Hidable;

import java.util.List;

public interface ButtonListViewModel extends Hidable {
    List<ButtonViewModel> getButtonViewModels();
}
