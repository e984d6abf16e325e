// Stands in for the Places SDK's PlacesClient: answers from the place list shipped in
// stubs/com/google/android/libraries/places/data/places.json. Autocomplete matches the typed text
// anywhere in a place's name or address (case and accents aside), places inside the location bias
// first, at most five; fetchPlace gives the place with the fields asked for, or fails for an unknown id.
package com.google.android.libraries.places.api.net;

import android.net.Uri;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's PlacesClient is an interface backed by the network service; this class reads a bundled
 * JSON list once, keeps it in a static field, and returns tasks that are already finished.
 */
public class PlacesClient {
    private static final int MAX_PREDICTIONS = 5;
    private static List<JsonObject> places;

    private static synchronized List<JsonObject> places() {
        if (places == null) {
            try (InputStream in = PlacesClient.class.getResourceAsStream("/com/google/android/libraries/places/data/places.json")) {
                if (in == null) {
                    throw new IllegalStateException("places.json is not on the classpath");
                }
                List<JsonObject> list = new ArrayList<>();
                for (JsonValue v : Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).asArray()) {
                    list.add(v.asObject());
                }
                places = list;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return places;
    }

    private static String fold(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    private static LatLng latLng(JsonObject p) {
        return new LatLng(p.getDouble("lat", 0), p.getDouble("lng", 0));
    }

    private static List<Place.Type> types(JsonObject p) {
        List<Place.Type> types = new ArrayList<>();
        JsonValue list = p.get("types");
        if (list != null) {
            for (JsonValue t : list.asArray()) {
                types.add(Place.Type.valueOf(t.asString()));
            }
        }
        return types;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        List<AutocompletePrediction> inside = new ArrayList<>();
        List<AutocompletePrediction> outside = new ArrayList<>();
        if (!query.isEmpty()) {
            String folded = fold(query);
            for (JsonObject p : places()) {
                String name = p.getString("name", "");
                String address = p.getString("address", "");
                if (!fold(name).contains(folded) && !fold(address).contains(folded)) {
                    continue;
                }
                AutocompletePrediction prediction = new AutocompletePrediction(p.getString("id", ""), name, address, types(p), query);
                // The bias only reorders results, inside first; matching is a substring test on
                // name or address with accents and case folded, not the service's ranking.
                boolean biased = request.getLocationBias() instanceof RectangularBounds
                        && ((RectangularBounds) request.getLocationBias()).contains(latLng(p));
                (biased ? inside : outside).add(prediction);
            }
        }
        inside.addAll(outside);
        return Tasks.forResult(new FindAutocompletePredictionsResponse(
                new ArrayList<>(inside.subList(0, Math.min(MAX_PREDICTIONS, inside.size())))));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (JsonObject p : places()) {
            if (!p.getString("id", "").equals(request.getPlaceId())) {
                continue;
            }
            List<Place.Field> f = request.getPlaceFields();
            JsonValue vp = p.get("viewport");
            LatLngBounds viewport = vp == null ? null : new LatLngBounds(
                    new LatLng(vp.asObject().getDouble("south", 0), vp.asObject().getDouble("west", 0)),
                    new LatLng(vp.asObject().getDouble("north", 0), vp.asObject().getDouble("east", 0)));
            String website = p.getString("website", null);
            // Price level and rating stay null here even when those fields are asked for, unlike
            // the SDK.
            Place place = new Place(
                    f.contains(Place.Field.ID) ? p.getString("id", null) : null,
                    f.contains(Place.Field.NAME) ? p.getString("name", null) : null,
                    f.contains(Place.Field.ADDRESS) ? p.getString("address", null) : null,
                    f.contains(Place.Field.LAT_LNG) ? latLng(p) : null,
                    f.contains(Place.Field.PHONE_NUMBER) ? p.getString("phone", null) : null,
                    f.contains(Place.Field.TYPES) ? types(p) : null,
                    null,
                    null,
                    f.contains(Place.Field.VIEWPORT) ? viewport : null,
                    f.contains(Place.Field.WEBSITE_URI) && website != null ? Uri.parse(website) : null);
            return Tasks.forResult(new FetchPlaceResponse(place));
        }
        // An unknown id fails with IllegalArgumentException, whereas the SDK fails a fetch with an
        // ApiException carrying a status code.
        return Tasks.forException(new IllegalArgumentException("NOT_FOUND: no place " + request.getPlaceId()));
    }
}
