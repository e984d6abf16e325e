/*
 * Contract for an observable view model holder that exposes one button model.
 */
package app.buttonlist;

import androidx.databinding.Observable;
import app.property.ViewModelHolder;
import app.button.ButtonModel;

public interface ButtonViewModel extends ViewModelHolder, Observable {
    ButtonModel getButton();
}
