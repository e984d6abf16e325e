/*
 * Dealer container model exposing a hidable loading indicator and the dealer content.
 */
package dealer;

import app.binding.model.Hidable;
import app.form.HiddenToggleItem;
import app.map.DealerInfo;

public interface DealerModel extends Hidable {

    HiddenToggleItem getLoadingViewModel();
    DealerInfo getContent();
}
