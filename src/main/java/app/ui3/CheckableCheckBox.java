/*
 * A checkable item whose round check-mark icon always matches its checked state, and which flips
 * that state on each tap. The constructor installs a tap action that calls the static handleTap,
 * which toggles; the setIsChecked override refreshes the icon on every change of the checked flag,
 * including the one made by toggle.
 */
package app.ui3;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.ui.icon.Icon;

/**
 * A checkbox for a {@link CheckableItem}
 */
public class CheckableCheckBox extends CheckableItemImpl {

    public CheckableCheckBox() {
        setImageResource(Icon.ICN_ROUND_CHECK_MARK_UNSELECTED);
        setTap(createTapAction());
        // Goes through the override below, so it also picks the unselected icon.
        setIsChecked(false);
        updateIcon();
    }

    static void handleTap(CheckableCheckBox checkableItem) {
        checkableItem.toggle();
    }

    private TapAction createTapAction() {
        return new ButtonCallback<CheckableCheckBox>(this) {
            @Override
            protected void onTap(CheckableCheckBox listener) {
                CheckableCheckBox.handleTap(listener);
            }
        };
    }

    private void toggle() {
        this.setIsChecked(!this.isChecked());
        this.updateIcon();
    }

    private void updateIcon() {
        if (isChecked()) {
            this.setImageResource(Icon.ICN_ROUND_CHECK_MARK);
        } else {
            this.setImageResource(Icon.ICN_ROUND_CHECK_MARK_UNSELECTED);
        }
    }

    @Override
    public void setIsChecked(Boolean isChecked) {
        super.setIsChecked(isChecked);
        this.updateIcon();
    }

}
