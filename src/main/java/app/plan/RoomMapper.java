/*
 * Converts a PlanHeader to and from a JSON object with two string entries, "measurementSystem" and
 * "applicationType", each holding the field's key. Reading builds a MutableRoom, lets withDefaults
 * fill a null application type and then validates it. As a result only a null measurement system
 * makes parsing throw.
 */
package app.plan;

import app.http.BodySerializer;

import configuration.AppConfiguration;

import enums.EnumLookup;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

import util.Preconditions;

public class RoomMapper extends BodySerializer<PlanHeader> {
    private static PlanFieldReader converter = new PlanFieldReader();

    public static JsonObject toMap(PlanHeader value) {
        MutableJsonObject map = AppConfiguration.getJsonFactory().createObject();
        return writeTo(value, map);
    }

    /**
     * The map must be non-null even when value is null, in which case null is returned instead of
     * the map. Both fields of value must be non-null because getKey is called on them.
     */
    public static JsonObject writeTo(PlanHeader value, MutableJsonObject map) {
        Preconditions.checkNotNull(map);
        if (value == null) {
            return null;
        }

        map.putString("measurementSystem", value.getMeasurementSystem().getKey());
        map.putString("applicationType", value.getApplicationType().getKey());
        return map;
    }

    @Override
    public String serialize(PlanHeader value) {
        return toMap(value).toString();
    }

    @Override
    public PlanHeader parse(JsonValue jsonNode) {
        return fromMap(jsonNode.asObject());
    }

    /**
     * A null map yields null rather than a room.
     */
    public static PlanHeader fromMap(JsonObject map) {
        if (map == null) {
            return null;
        }
        MutableRoom room = new MutableRoom();
        room.setMeasurementSystem(converter.readMeasurementSystem(map, "measurementSystem"));
        room.setApplicationType(EnumLookup.fromKey(map.getString("applicationType"), PlanType.values(), null));
        // withDefaults must run before validate, or a missing application type would throw instead
        // of taking the default.
        room.withDefaults();
        return room.validate();
    }
}
