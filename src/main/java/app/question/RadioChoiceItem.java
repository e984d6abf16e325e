/*
 * Single-choice item view model configured from a Choice, keeping the selected flag and the
 * selected icon in step. A tap toggles the item and then tells the optional listener about the new
 * state, passing the Choice when the item became selected. select and deselect let other code set
 * the state directly without any listener call. The Choice is also kept for getData and getTitle5.
 */
package app.question;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.form.Pager;
import app.property.ImageResource;
import app.survey2.Choice;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.ui3.ItemDiffer;
import app.util.lazy.LazyValue;
import viewmodel2.ArgumentsReceiver;

public class RadioChoiceItem extends AbstractChoiceItem implements RadioChoiceView, ArgumentsReceiver<Choice> {
    private static final Icon checkedIcon = Icon.ICN_ROUND_CHECK_MARK;
    private static final Icon uncheckedIcon = Icon.ICN_ESTIMATOR_CHOICE_DESELECTED;
    private LazyValue<RadioSelectionListener> listenerRef = new LazyValue<>();
    private Choice data;

    static void onTap(RadioChoiceItem item, Choice choice) {
        item.handleSelection(choice);
    }

    private TapAction createTapAction(Choice choice) {
        // Captures the Choice passed to setArguments; each setArguments call installs a new tap
        // action holding its own choice.
        return new ButtonCallback<RadioChoiceItem>(this) {
            @Override
            protected void onTap(RadioChoiceItem model) {
                RadioChoiceItem.onTap(model, choice);
            }
        };
    }

    /**
     * Runs after toggle, so isSelected already reflects the tap. A selected item sends onSelected
     * with the tapped choice, and an unselected one sends onDeselected.
     */
    private void notifyListener(Choice choice) {
        RadioSelectionListener listener = listenerRef.get();
        if (listener == null) {
            return;
        }
        if (isSelected()) { // check the new state
            listener.onSelected(choice);
        } else {
            listener.onDeselected();
        }
    }

    private void handleSelection(Choice choice) {
        toggle();
        notifyListener(choice);
    }

    private void applyUncheckedIcon() {
        // A reference comparison against the current image avoids rebinding when the unchecked
        // icon is already set.
        ImageResource existing = getSelectedImage().getImage();
        if (existing == uncheckedIcon) {
            return;
        }

        ComponentFactory.setIconBinding(uncheckedIcon,
            getSelectedImage());
    }

    private void applyCheckedIcon() {
        ImageResource existing = getSelectedImage().getImage();
        if (existing == checkedIcon) {
            return;
        }

        ComponentFactory.setIconBinding(checkedIcon,
            getSelectedImage());
    }

    private void toggle() {
        if (isSelected()) {
            applyUncheckedIcon();
            setSelected(false);
        } else {
            applyCheckedIcon();
            setSelected(true);
        }
    }

    @Override
    public boolean isSamePage(Pager other) {
        // Accepts any ChoiceItemModel, including a checkbox item. It compares only the title,
        // background image and selected image, not the selected flag.
        if (!(other instanceof ChoiceItemModel)) {
            return false;
        }

        ChoiceItemModel item = (ChoiceItemModel) other;
        return ItemDiffer.areSameTextFields(getTitle(), item.getTitle())
                && ItemDiffer.areSameIconItems(getBackgroundImage(), item.getBackgroundImage())
                && ItemDiffer.areSameButtonItems(getSelectedImage(), item.getSelectedImage());
    }


    @Override
    public String getTitle5() {
        return data.getCode();
    }

    @Override
    public void setArguments(Choice choice) {
        // Every setArguments call resets the item to unselected with the unchecked icon, whatever
        // its previous state.
        this.data = choice;
        this.beginEdit()
                .withTitle(ComponentFactory.createHiddenText(choice.getHeadline()))
                .withBackgroundImage(ComponentFactory.createIconLabel(choice.getPreviewImageUrl(), Icon.ICN_GENERIC_GREY_PLACEHOLDER))
                .withSelectedImage(ComponentFactory.createHiddenIcon(uncheckedIcon))
                .withSelected(false)
                .withTapAction(createTapAction(choice))
                .commit();
    }

    @Override
    public void select() {
        applyCheckedIcon();
        setSelected(true);
    }

    @Override
    public void deselect() {
        applyUncheckedIcon();
        setSelected(false);
    }

    @Override
    public Choice getData() {
        return data;
    }

    @Override
    public void setListener(RadioSelectionListener listener) {
        listenerRef = new LazyValue<>(listener);
    }
}
