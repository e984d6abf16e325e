/*
 * Marker screen type for the add-to-project picker, adding nothing to PickerScreen.
 */
package app.picker;

public interface AddToProjectScreen extends PickerScreen {
}
