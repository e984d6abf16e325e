/*
 * Starts a toggle item hidden by writing true for isHidden directly into the store, so build() and
 * applyDefaults play no part.
 */
package app.form;

public class HiddenByDefaultToggleItem extends HiddenToggleItemImpl {
    public HiddenByDefaultToggleItem() {
        setIsHidden(true);
    }
}
