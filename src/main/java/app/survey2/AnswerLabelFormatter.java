package app.survey2;

import a3.h_2;
import app.localization2.Localizer;
import util.UrlUtils;
import java.util.List;

public class AnswerLabelFormatter {
    /**
     * Measurements are joined with ';' and each measurement's entries with ','.
     */
    public static String formatMeasurements(List<DimensionItem> measurements) {
        return UrlUtils.join(h_2.V(measurements).G(m -> formatAttributes(m)).v0(), ";");
    }

    public static List<String> formatDetails(List<DimensionItem> measurements, Localizer localizer) {
        return h_2.V(measurements).G(m -> formatLocalized(localizer, m)).v0();
    }

    private static String formatAttributes(DimensionItem measurement) {
        return UrlUtils.join(h_2.V(measurement.getDimensionEntries()).G(e -> formatAttribute(e)).v0(), ",");
    }

    /**
     * The localized form separates entries with ", " and uses the localized type name.
     */
    private static String formatLocalizedAttributes(DimensionItem measurement, Localizer localizer) {
        return UrlUtils.join(h_2.V(measurement.getDimensionEntries()).G(e -> formatLocalizedAttribute(localizer, e)).v0(), ", ");
    }

    private static String formatLocalized(Localizer localizer, DimensionItem item) {
        return formatLocalizedAttributes(item, localizer);
    }

    /**
     * Uses the type's name() and the raw value. A type named X with value 2.5 gives "X=2.5".
     */
    private static String formatAttribute(DimensionsInput entry) {
        return String.format("%s=%s", entry.getType().name(), entry.getValue());
    }

    private static String formatLocalizedAttribute(Localizer localizer, DimensionsInput entry) {
        return String.format("%s=%s", entry.getType().getLocalizedName(localizer), entry.getValue());
    }
}
