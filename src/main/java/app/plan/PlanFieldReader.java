/*
 * Resolves a plan's measurement system from JSON: the top-level field is used when
 * UrlUtils.isNotEmpty accepts it, otherwise the same-named field inside "floorPlan". Both are
 * parsed with valueOf, so the text must match exactly and an unknown name throws
 * IllegalArgumentException.
 */
package app.plan;

import json.JsonObject;

import util.UrlUtils;

public class PlanFieldReader {
    private MeasurementSystem2 readFloorPlanSystem(JsonObject json, String fieldName) {
        return MeasurementSystem2.valueOf(json.getObject("floorPlan").getString(fieldName));
    }

    public MeasurementSystem2 readMeasurementSystem(JsonObject json, String fieldName) {
        String measurementSystem = json.getNullableString(fieldName);
        return UrlUtils.isNotEmpty(measurementSystem)
                ? MeasurementSystem2.valueOf(measurementSystem)
                : readFloorPlanSystem(json, fieldName);
    }
}
