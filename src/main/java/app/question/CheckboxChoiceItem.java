/*
 * Checkbox choice view model that fills its properties from a Choice and tracks whether it is
 * checked and how many units are picked. A tap toggles between unchecked with count 0 and checked
 * with count 1, swapping the selected icon and rewriting the count label text. setCount and
 * selectWithCount adjust the count of a checked item. Each toggle and each accepted count change
 * ends with a call to the optional selection listener. buildModel turns the choice code and the
 * current count into a result item.
 */
package app.question;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.form.Pager;
import app.property.ImageResource;
import app.survey2.Choice;
import app.survey2.ChoiceResultItem;
import app.survey2.CodeQuantity;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;
import app.ui3.ItemDiffer;
import app.util.lazy.LazyValue;
import viewmodel2.ArgumentsReceiver;

/**
 * Implementation for a checkbox model. Clients can listen for selection changes by calling:
 *
 * {@link #setListener(CheckboxSelectionListener)}
 */
public class CheckboxChoiceItem extends AbstractChoiceModel implements ArgumentsReceiver<Choice>, CheckboxChoiceView {
    private static final Icon checkedIcon = Icon.ICN_ROUND_CHECK_MARK;
    private static final Icon uncheckedIcon = Icon.ICN_ESTIMATOR_CHOICE_DESELECTED;
    private Choice data;
    /**
     * Replaced wholesale by setListener; notifyListener skips the call whenever this yields null.
     */
    private LazyValue<CheckboxSelectionListener> listenerRef = new LazyValue<>();

    static void toggleFromTap(CheckboxChoiceItem model) {
        model.toggle();
    }

    /**
     * Creates the tap action that toggles the tapped item.
     */
    private TapAction createTapAction() {
        return new ButtonCallback<CheckboxChoiceItem>(this) {
            @Override
            protected void onTap(CheckboxChoiceItem model) {
                CheckboxChoiceItem.toggleFromTap(model);
            }
        };
    }

    private void deselect() {
        applyUncheckedIcon();
        setSelected(false);
        applyCount(0);
    }

    private void notifyListener() {
        CheckboxSelectionListener listener = listenerRef.get();
        if (listener == null) {
            return;
        }
        listener.onSelectionChanged();
    }

    private void select() {
        applyCheckedIcon();
        setSelected(true);
        applyCount(1);
    }

    private void applyUncheckedIcon() {
        // Compares the stored image by reference and skips the rebinding when the unchecked icon
        // is already shown.
        ImageResource existing = getSelectedImage().getImage();
        if (existing == uncheckedIcon) {
            return;
        }
        ComponentFactory.setIconBinding(uncheckedIcon, getSelectedImage());
    }

    private void applyCheckedIcon() {
        ImageResource existing = getSelectedImage().getImage();
        if (existing == checkedIcon) {
            return;
        }
        ComponentFactory.setIconBinding(checkedIcon, getSelectedImage());
    }

    private void toggle() {
        if (isSelected()) {
            deselect();
        } else {
            select();
        }
        notifyListener();
    }

    private void applyCount(int value) {
        // Writes the count label text and passes value == 0 as the visibility argument. It then
        // stores the count through the base setter, bypassing the checks in this class's setCount
        // override.
        ComponentFactory.setTextWithVisibility(String.valueOf(value), getCountLabel(), value == 0);
        super.setCount(value);
    }

    @Override
    public void setListener(CheckboxSelectionListener listener) {
        this.listenerRef = new LazyValue<>(listener);
    }

    @Override
    public void setArguments(Choice choice) {
        this.beginEdit()
                .withTitle(ComponentFactory.createHiddenText(choice.getHeadline()))
                .withBackgroundImage(ComponentFactory.createIconLabel(choice.getPreviewImageUrl(), Icon.ICN_GENERIC_GREY_PLACEHOLDER))
                .withSelectedImage(ComponentFactory.createHiddenIcon(uncheckedIcon))
                .withSelected(false)
                .withCount(0)
                .withCountLabel(ComponentFactory.createEmptyText())
                .withTapAction(createTapAction())
                .commit();
        this.data = choice;
    }

    @Override
    public void setCount(Integer count) {
        // Ignored when the item is unchecked or the count is unchanged. Otherwise a count of zero
        // or less unchecks the item, so setCount(-2) leaves count 0. A positive count, say 3, is
        // written as is. Both paths then notify the listener.
        if (!isSelected() || getCount().equals(count)) {
            // Do nothing...
        } else {
            if (count <= 0) {
                deselect();
            } else {
                applyCount(count);
            }
            notifyListener();
        }
    }

    @Override
    public boolean isSamePage(Pager other) {
        if (!(other instanceof CheckboxChoiceItem)) {
            return false;
        }

        CheckboxChoiceItem that = (CheckboxChoiceItem) other;

        return ItemDiffer.areSameTextFields(this.getTitle(), that.getTitle())
                && ItemDiffer.areSameIconItems(this.getBackgroundImage(), that.getBackgroundImage())
                && ItemDiffer.areSameTextFields(this.getCountLabel(), that.getCountLabel())
                && ItemDiffer.areSameButtonItems(this.getSelectedImage(), that.getSelectedImage())
                && isSelected().equals(that.isSelected());
    }

    @Override
    public String getTitle5() {
        return data == null ? "" : data.getCode();
    }

    @Override
    public void selectWithCount(Integer count) {
        select();
        setCount(count);
    }

    @Override
    public ChoiceResultItem buildModel() {
        // Returns null before setArguments has run; afterwards it reports the choice code with the
        // current count.
        if (data == null) {
            return null;
        }
        return CodeQuantity.builder()
                .withCode(data.getCode())
                .withQuantity(getCount())
                .build();
    }
}
