// Stands in for the Places SDK's Place: one place's details, with the fields asked for.
package com.google.android.libraries.places.api.model;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public final class Place {
    /**
     * Only ten of the SDK's fields are listed, so code naming any other field will not compile
     * against this stub.
     */
    public enum Field { ID, NAME, ADDRESS, LAT_LNG, PHONE_NUMBER, TYPES, PRICE_LEVEL, RATING, VIEWPORT, WEBSITE_URI }

    public enum Type { GEOCODE, LOCALITY, POLITICAL, POSTAL_CODE, ROUTE, STREET_ADDRESS, ESTABLISHMENT, ADMINISTRATIVE_AREA_LEVEL_1, COUNTRY, OTHER }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final String phoneNumber;
    private final List<Type> types;
    private final Integer priceLevel;
    private final Double rating;
    private final LatLngBounds viewport;
    private final Uri websiteUri;

    public Place(String id, String name, String address, LatLng latLng, String phoneNumber, List<Type> types,
                 Integer priceLevel, Double rating, LatLngBounds viewport, Uri websiteUri) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.phoneNumber = phoneNumber;
        this.types = types;
        this.priceLevel = priceLevel;
        this.rating = rating;
        this.viewport = viewport;
        this.websiteUri = websiteUri;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public LatLng getLatLng() { return latLng; }
    public String getPhoneNumber() { return phoneNumber; }
    public List<Type> getTypes() { return types; }
    public Integer getPriceLevel() { return priceLevel; }
    public Double getRating() { return rating; }
    public LatLngBounds getViewport() { return viewport; }
    public Uri getWebsiteUri() { return websiteUri; }
    public List<String> getAttributions() { return null; }
}
