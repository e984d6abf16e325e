/*
 * Read side of the dealer screen view model: container, pin icon, tap action, title and
 * empty-state text, observable for data binding and held as a ViewModelHolder.
 */
package dealer;

import androidx.databinding.Observable;
import app.text2.TextItem;
import app.property.ViewModelHolder;
import app.action.TapAction;
import app.icon.IconModel;

public interface DealerScreen extends ViewModelHolder, Observable {

    DealerModel getContainer();
    IconModel getPinImage();
    TapAction getTapAction();
    TextItem getTitle();
    TextItem getEmptyView();
}
