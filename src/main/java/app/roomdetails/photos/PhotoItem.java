/*
 * Read-only model of one photo: the image shown and its tap action.
 */
package app.roomdetails.photos;

import app.action.TapAction;
import app.binding.model.Hidable;
import image.Image;

public interface PhotoItem extends Hidable {
	TapAction getTapAction();
	Image getImage();
}
