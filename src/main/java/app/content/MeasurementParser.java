/*
 * Reads a numeric JSON field and rounds it to six decimal places.
 */
package app.content;

import json.JsonObject;

public class MeasurementParser {
    public Double parseMeasurement(JsonObject jsonProduct, String jsonKey) {
        return UnitConverter.round6(jsonProduct.getDouble(jsonKey));
    }
}
