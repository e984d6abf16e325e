/*
 * Read-only view of an image: its type, URL, name, resources and dark flag, plus the hidden state
 * it gets from Hidable.
 */
package image;

import app.binding.model.Hidable;
import app.property.ImageResource;

public interface Image extends Hidable {

	boolean isDark();

	String getImageName();

	ImageResource getPlaceHolderResource();

	String getUrl();

	ImageResource getImageResource();

	ImageType getType();
}
