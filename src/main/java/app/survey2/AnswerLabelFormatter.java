/*
 * Builds display and code strings from lists of DimensionItem measurements, where each item's
 * dimension entries become "type=value" pairs. formatMeasurements uses the raw type name and
 * returns one string for the whole list, with entries joined by "," and items joined by ";".
 * formatDetails uses the label resolved through the Localizer, joins entries with ", " and returns
 * one string per item in list order. Both rely only on getDimensionEntries, getType and getValue.
 */
package app.survey2;

import com.annimon.stream.Stream;
import app.localization2.Localizer;
import util.UrlUtils;
import java.util.List;

public class AnswerLabelFormatter {
    public static String formatMeasurements(List<DimensionItem> measurements) {
        // For two items whose entries print as "TYPE1=2.0,TYPE2=3.0" and "TYPE1=1.5", the result
        // is "TYPE1=2.0,TYPE2=3.0;TYPE1=1.5".
        return UrlUtils.join(Stream.of(measurements).map(m -> formatAttributes(m)).toList(), ";");
    }

    public static List<String> formatDetails(List<DimensionItem> measurements, Localizer localizer) {
        return Stream.of(measurements).map(m -> formatLocalized(localizer, m)).toList();
    }

    private static String formatAttributes(DimensionItem measurement) {
        return UrlUtils.join(Stream.of(measurement.getDimensionEntries()).map(e -> formatAttribute(e)).toList(), ",");
    }

    private static String formatLocalizedAttributes(DimensionItem measurement, Localizer localizer) {
        return UrlUtils.join(Stream.of(measurement.getDimensionEntries()).map(e -> formatLocalizedAttribute(localizer, e)).toList(), ", ");
    }

    private static String formatLocalized(Localizer localizer, DimensionItem item) {
        return formatLocalizedAttributes(item, localizer);
    }

    private static String formatAttribute(DimensionsInput entry) {
        // String.format prints a null value as the text "null", so an entry without a value still
        // yields a pair.
        return String.format("%s=%s", entry.getType().name(), entry.getValue());
    }

    private static String formatLocalizedAttribute(Localizer localizer, DimensionsInput entry) {
        return String.format("%s=%s", entry.getType().resolveLabel(localizer), entry.getValue());
    }
}
