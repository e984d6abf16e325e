/*
 * Backs a titled dropdown with typed values. Each LabeledValue gives its key as a visible choice
 * and its value to getSelectedValue, and the two lists match by index. All display state lives in
 * the base class's property store. selectChoice stores the index and copies the choice text, then
 * notifies any listener.
 */
package app.list;

import com.annimon.stream.Stream;
import app.util.lazy.LazyValue;

import app.ui.icon.Icon;
import app.ui3.ComponentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Dropdown<T> extends DropdownBase {
    private List<LabeledValue<T>> options;
    private int selectedIndex;

    private LazyValue<SelectionListener> listener = new LazyValue<>();

    public Dropdown(String title) {
        options = new ArrayList<>();
        setChoices(Collections.emptyList());
        setTitle(ComponentFactory.createHiddenText(title));
        setSelectedChoice(ComponentFactory.createEmptyText());
        setRightImage(ComponentFactory.createHiddenIcon(Icon.ICN_CHEVRON_DOWN));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public T getSelectedValue() {
        // The index starts at 0 and is not checked against options here, so with no options this
        // returns null instead of throwing.
        if (selectedIndex < options.size()) {
            return options.get(selectedIndex).getValue();
        }
        return null;
    }

    public void setOptions(List<LabeledValue<T>> options) {
        this.options = options;
        // Only keys reach the visible choices; options keeps the values at the same positions.
        setChoices(Stream.of(options).map(LabeledValue::getKey).toList());
    }

    public void setListener(SelectionListener listener) {
        this.listener = new LazyValue<>(listener);
    }

    @Override
    public void selectChoice(int index) {
        // Positions past the end of the choices are ignored
        if (index < getChoices().size()) {
            selectedIndex = index;
            ComponentFactory.setTextValue(getChoices().get(index), getSelectedChoice());
            // Index and text are updated first, so the listener reads the new selection; the null
            // check covers a holder with no listener.
            final SelectionListener selectionListener = listener.get();
            if (selectionListener != null) {
                selectionListener.onChoiceSelected(index, this);
            }
        }
    }
}
