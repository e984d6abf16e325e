/*
 * Marker screen type for the move-to-folder picker, adding nothing to PickerScreen.
 */
package app.picker;

public interface MoveToFolderScreen extends PickerScreen {
}
