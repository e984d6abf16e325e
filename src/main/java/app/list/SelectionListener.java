/*
 * Callback Dropdown calls after a selection, with the chosen index and the dropdown.
 */
package app.list;

public interface SelectionListener {
    void onChoiceSelected(int position, DropdownModel dropdownModel);
}
