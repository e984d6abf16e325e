/*
 * Read-only model of the empty-state choices: a phone-library button and a camera button.
 */
package app.roomdetails.photos;

import app.button.ButtonModel;
import app.binding.model.Hidable;

public interface PhotoSourceOptions extends Hidable {
	ButtonModel getPhoneLibraryButton();
	ButtonModel getCameraButton();
}
