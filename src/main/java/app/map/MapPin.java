/*
 * Read-only pin contract for image, coordinates and tap action, plus ViewModelHolder lifecycle and
 * data-binding observability.
 */
package app.map;

import app.action.TapAction;
import app.geo.GeoPoint;
import app.property.ImageResource;
import app.property.ViewModelHolder;

public interface MapPin extends ViewModelHolder, androidx.databinding.Observable {
    ImageResource getImageRessource();

    GeoPoint getCoordinates();

    TapAction getTap();

}
