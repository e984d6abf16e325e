package dealer2;

import app.preferences.MeasurementFormatter;
import app.content.UrlBuilder;
import app.geo.GeoPoint;
import util.UrlUtils;
import platform.DistanceCalculator;

import java.util.ArrayList;
import java.util.List;

/**
 * a dealer.
 */
public abstract class Dealer2 {

    /**
     * @return the display name of this dealer
     */
    public abstract String getDisplayName();

    /**
     * @return the dealer name
     */
    public abstract String getName();

    /**
     * @return the address of this dealer
     */
    public abstract Address getAddress();

    /**
     * @return the coordinates(latitude, longitude) of this dealer
     */
    public abstract GeoPoint getGeoPoint();

    /**
     * @return the distance between this dealer and the current GPS position, or Float.MAX_VALUE if either is unknown
     */
    public float distanceTo(GeoPoint deviceGPS, DistanceCalculator calculator) {
        // Float.MAX_VALUE sorts dealers without coordinates after every located dealer when
        // ordering by ascending distance.
        if (getGeoPoint() == null || deviceGPS == null) {
            return Float.MAX_VALUE;
        }

        // Returned as the calculator gives it; getDistanceText treats this value as metres.
        return calculator.distanceBetween(getGeoPoint(), deviceGPS) ;
    }

    /**
     * @return dealer address - multi line
     */
    public String getMultiLineAddress() {
        // Line one comes first, then the town, region and postal code line. A part without text is
        // left out.
        final List<String> textBuilder = new ArrayList<>();
        if (getAddress() != null && UrlUtils.hasText(getAddress().getLine1())) {
            textBuilder.add(getAddress().getLine1());

        }
        final String address = getSingleLineAddress();
        if (UrlUtils.hasText(address)) {
            textBuilder.add(address);
        }
        return UrlUtils.join(textBuilder, "\n");
    }

    /**
     * @return the distance in kilometers between the current GPS position and this dealer displayed in human readable form
     */
    public String getDistanceText(GeoPoint deviceGPS, DistanceCalculator calculator, MeasurementFormatter distanceFormatter) {
        if (getGeoPoint() == null || deviceGPS == null) {
            return "";
        }

        // Metres to kilometres: 2500 becomes 2.5 before formatting.
        return distanceFormatter.formatDistance(distanceTo(deviceGPS, calculator)  / 1000);
    }

    /**
     * @return the address displayed as a single line, formatted as: town, region, postal code
     */
    public String getSingleLineAddress() {
        final List<String> textBuilder = new ArrayList<>();
        if (getAddress() != null) {
            // Town and postal code are always added, as empty text when null, so their separators
            // remain even when those values are missing.
            textBuilder.add(UrlUtils.nullToEmpty(getAddress().getTown()));

            if (getAddress().getRegion() != null && getAddress().getRegion().getIsocode() != null ) {
                final String region = UrlUtils.nullToEmpty(getAddress().getRegion().getIsocode());
                // Only the part after the first hyphen is shown: "US-CA" gives "CA". With no
                // hyphen, or nothing after it, the region is dropped.
                final int index = region.indexOf("-");
                if (index != -1 && region.length() > index + 1) {
                    textBuilder.add(region.substring(index + 1));
                }
            }

            textBuilder.add(UrlUtils.nullToEmpty(getAddress().getPostalCode()));
        }
        return UrlUtils.join(textBuilder, ", ");
    }

    /**
     * @return dealer website address including a scheme
     */
    public String getWebsite() {
        // Adds the scheme to the stored website value.
        return UrlBuilder.withHttpScheme(getWebsiteWithoutScheme());
    }

    /**
     * @return the website as received, possibly without a scheme (e.g. http, https, etc.)
     */
    abstract String getWebsiteWithoutScheme();

    /**
     * @return the dealer type, nullable
     */
    public abstract DealerType2 getType();
}
