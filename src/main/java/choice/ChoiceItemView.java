/*
 * Contract for a checkbox-style choice row: it takes a listener, reacts to key/value and answer
 * updates, and reports selection, validity and its built answer state.
 */
package choice;

import app.cell.DropdownView;
import app.question.CheckboxChoiceView;
import app.survey2.ChoiceQuantitySkuValue;
import app.survey2.MultiSkuQuantityAnswerBase;

import app.property.ViewModelHolder;

public interface ChoiceItemView extends ViewModelHolder {
    void setListener(ChoiceItemViewListener listener);

    void onKeyValueChanged(String choiceCode, String key, String value);
    void onChoicesChanged(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData choices);

    boolean isSelected();

    ChoiceQuantitySkuValue buildState();

    boolean isValid();

    /**
     * One listener receives both checkbox selection events and dropdown events.
     */
    interface ChoiceItemViewListener extends CheckboxChoiceView.CheckboxSelectionListener, DropdownView.DropdownViewListener {

    }
}
