/*
 * Declares the bindable model of the dealer details screen: close and navigate buttons, info
 * toggle, header and dealer list.
 */
package app.map;

import app.property.ViewModelHolder;
import app.button.ButtonModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;

public interface DealerDetailsView extends ViewModelHolder, androidx.databinding.Observable {

    ButtonModel getCloseButton();

    ButtonModel getNavigateButton();

    HiddenToggleItem getDealerInfo();

    ImageLabelActionView getDealerHeader();

    DealerList2 getDealerList();

}
