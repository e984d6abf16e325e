/*
 * Read-only view of one autocomplete prediction: texts, place ID, numeric types.
 */
package app.places;

import java.util.List;

public interface AutocompletePrediction2 {

	List<Integer> getPlaceTypes();

	String getPlaceId();

	String getSecondaryText();

	String getFullText();

	String getPrimaryText();

	
}
