package app.button;

import app.action.TapAction;
import app.property.ImageResource;
import app.viewmodel.EnabledViewModel;

/**
 * A button the bindings show: title, image, background, selected/enabled/hidden flags and the
 * action a tap performs. getAction(), getTapAction(), getImage(), getIcon() and
 * getBackgroundImage() are the names the binders read the same values under.
 */
public interface ButtonModel extends EnabledViewModel {

	String getTitle();

	Boolean isSelected();

	TapAction getTap();

	ImageResource getImageResource();

	ImageResource getBackgroundImageResource();

	default TapAction getAction() {
		return getTap();
	}

	default TapAction getTapAction() {
		return getTap();
	}

	default ImageResource getImage() {
		return getImageResource();
	}

	default ImageResource getIcon() {
		return getImageResource();
	}

	/** The image the bindings style the button's label with. */
	default ImageResource getStyle() {
		return getImageResource();
	}

	default ImageResource getBackgroundImage() {
		return getBackgroundImageResource();
	}
}
