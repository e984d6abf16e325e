/*
 * Collects shared constants: colors given as hex strings, a default map location and a Spanish
 * locale.
 */
package app.platform;

import app.color.ColorValue;
import app.geo.GeoPoint;
import app.geo.MutableGeoPoint;
import color.HexColor;

import java.util.Locale;

public class AppConstants {
    /**
     * Several color constants share the same hex value but are separate objects, so each name can
     * be changed on its own.
     */
    public static final ColorValue creamPrimary = new HexColor("#FCF3E9");
    public static final ColorValue creamSecondary = new HexColor("#FCF3E9");
    public static final ColorValue mintLight = new HexColor("#EBF4ED");
    public static final ColorValue creamTertiary = new HexColor("#FCF3E9");
    public static final ColorValue mintSecondary = new HexColor("#EBF4ED");
    public static final ColorValue greenAccent = new HexColor("#28A14A");
    public static final ColorValue orangeAccent = new HexColor("#F78D1F");
    public static final ColorValue whiteColor = new HexColor("#FFFFFF");
    public static final GeoPoint defaultLocation = MutableGeoPoint.builder()
            .latitude(45.423387)
            .longitude(-74.2036164)
            .build();
    /**
     * Combines the Spanish language code with the country code taken from Locale.US.
     */
    public static final Locale spanishLocale = new Locale(
            "es",
            Locale.US.getCountry()
    );
}
