package app.map;

import app.binding.property.ViewModelHolder;
import app.button.ButtonModel;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;

/**
 * View model for the dealer details screen: close and navigate buttons, header, info item and
 * dealer list.
 */
public interface DealerDetailsView extends ViewModelHolder, androidx.databinding.g_2 {

    ButtonModel getCloseButton();

    ButtonModel getNavigateButton();

    HiddenToggleItem getDealerInfo();

    ImageLabelActionView getDealerHeader();

    DealerList2 getDealerList();

}
