/*
 * Read-only view of a place's details: identity, name, address, contact data, coordinates,
 * viewport bounds, rating, price level, types and attributions.
 */
package app.places;

import app.geo.Bounds;
import app.geo.GeoPoint;

import java.util.List;

public interface PlaceDetails {

	public List<Integer> getPlaceTypes();

	public GeoPoint getLatLng();

	public Double getRating();

	public String getAttributions();

	public String getPhoneNumber();

	public String getAddress();

	public String getName();

	public Integer getPriceLevel();

	public String getId();

	public Bounds getViewport();

	public String getWebsiteUri();

}
