/*
 * Place lookups that return Tasks. A free-text search gives PlaceDetails, and a search limited by
 * Bounds gives autocomplete predictions.
 */
package platform;

import app.geo.Bounds;
import app.operation.Task;
import app.places.AutocompletePrediction2;
import app.places.PlaceDetails;

import java.util.List;

public interface PlacesRepository {
    Task<List<PlaceDetails>> searchPlaces(String query);
    Task<List<AutocompletePrediction2>> searchPlacesByFilter(String query, Bounds bounds);
}
