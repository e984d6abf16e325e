/*
 * Contract for a radio-style choice row. It covers activation, listener setup, image and key/value
 * updates to its dropdowns, validity, and access to its choice and selected specifications.
 */
package choice;

import app.cell.DropdownView;
import app.question.RadioChoiceView;
import app.survey2.ChoiceSkuBase;
import app.survey2.ChoiceSkuItem;

import app.property.ViewModelHolder;

import java.util.List;

public interface SelectableItemView extends ViewModelHolder {
    void activate();
    void setListener(SelectableItemViewListener listener);
    void loadImage(String imageUrl);
    boolean isValid();
    void setKeyValue(String key, String value);

    ChoiceSkuBase getSelectableItem();
    List<ChoiceSkuItem> getSpecifications();

    /**
     * A single listener takes both radio selection events and dropdown events.
     */
    interface SelectableItemViewListener extends RadioChoiceView.RadioSelectionListener, DropdownView.DropdownViewListener {

    }
}
