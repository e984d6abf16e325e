package app.icon;

import app.binding.model.Hidable;
import app.property.ImageResource;

/**
 * An image the bindings show, or hide.
 */
public interface IconModel extends Hidable {
	ImageResource getImage();
}
