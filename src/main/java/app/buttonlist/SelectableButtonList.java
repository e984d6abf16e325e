/*
 * Adds single selection to the button list view model. A new list starts with an empty mutable
 * list and index 0. addButton creates a plain button whose tap selects that button's own position
 * and reports it to the listener. select changes the selection without notifying the listener.
 * selectButton marks only the button at the chosen index as selected, stores the index, and then
 * notifies the listener if asked to.
 */
package app.buttonlist;

import app.button.ButtonControl;
import app.button.ButtonModel;
import app.action.ButtonCallback;
import com.annimon.stream.function.IndexedConsumer;
import com.annimon.stream.Stream;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import util.Lists;

import java.util.ArrayList;

/**
 * Represents a list of buttons. One of the buttons can be selected. When this one is selected, all
 * the others buttons are unselected.
 */
public class SelectableButtonList extends DefaultButtonListViewModel {
    private SelectionListener listener;

    public SelectableButtonList() {
        setButtonViewModels(new ArrayList<>());
        setSelectedIndex(0);
    }

    private static ButtonViewModel toButtonViewModel(ButtonModel button) {
        return DefaultButtonViewModel.builder().withButton(button).build();
    }

    private void selectButton(final int indexToSelect, boolean triggerCallback) {
        // Lists.orEmpty covers a list that is null. An index out of range leaves every button
        // unselected but is still stored.
        Stream.of(Lists.orEmpty(getButtonViewModels())).forEachIndexed(
                new IndexedConsumer<ButtonViewModel>() {
                    @Override
                    public void accept(int index, ButtonViewModel next) {
                        // The cast requires every button model to be a ButtonControl. Buttons
                        // added through addButton meet this requirement.
                        ButtonControl button = (ButtonControl) next.getButton();
                        button.setSelected(index == indexToSelect);
                    }
                });

        setSelectedIndex(indexToSelect);

        // Only taps pass true here, so select(int) never reaches the listener.
        if (listener != null && triggerCallback) {
            listener.onSelected(indexToSelect);
        }
    }

    public void addButton(Icon icon, String title) {
        // The new button's position equals the list size before it is added. For example, the
        // third button added captures 2, and tapping it selects index 2.
        final int count = getButtonViewModels().size();

        ButtonControl button = ComponentFactory
                .createPlainButton(icon, title, new ButtonCallback<SelectableButtonList>(this) {
                    @Override
                    protected void onTap(SelectableButtonList viewModel) {
                        invokeSelect(viewModel, count, true);
                    }
                });

        // The first button starts selected, which matches the initial selected index of 0.
        if (count == 0)
            button.setSelected(true);

        getButtonViewModels().add(toButtonViewModel(button));
    }

    static void invokeSelect(SelectableButtonList list, int position, boolean invokeCallback) {
        list.selectButton(position, invokeCallback);
    }

    public void select(int position) {
        selectButton(position, false);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }
}
