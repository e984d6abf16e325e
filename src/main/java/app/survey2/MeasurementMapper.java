/*
 * Converts DimensionItem measurements, and their nested SurfaceType, to and from JSON, singly or
 * as lists. writeJson adds a key only when its value is non-null, so absent data leaves the key
 * out instead of writing null. fromJson reads the same keys into a DimensionItemValue and, unlike
 * the mappers with a validate step, accepts any missing field as null. The nested
 * SurfaceTypeMapper handles the "surfaceType" object with its single "code" key, and both
 * directions delegate to it.
 */
package app.survey2;

import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

public class MeasurementMapper extends BodySerializer<DimensionItem> {
    public MeasurementMapper() {
    }

    public static JsonObject writeJson(final DimensionItem model, final MutableJsonObject out) {
        ModelMapper.requireNonNull(out);

        // A null model returns null, not out; toJsonList passes that result straight to addObject
        // for a null list element.
        if (model == null) {
            return null;
        }

        {
            final DimensionItem.SurfaceType value = model.getSurfaceType();
            if (value != null) {
                // The surface type is nested as its own object through SurfaceTypeMapper rather
                // than flattened into this one.
                out.putObject("surfaceType", SurfaceTypeMapper.toJson(value));
            }
        }

        {
            final Double value = model.getLength();
            if (value != null) {
                // putDoubleObject takes the boxed Double, matching getDoubleObject on the read
                // side, so a value round-trips with the same key.
                out.putDoubleObject("length", value);
            }
        }

        {
            final Double value = model.getWidth();
            if (value != null) {
                out.putDoubleObject("width", value);
            }
        }

        {
            final Double value = model.getThickness();
            if (value != null) {
                out.putDoubleObject("thickness", value);
            }
        }

        {
            final Double value = model.getMeasuredArea();
            if (value != null) {
                out.putDoubleObject("measuredArea", value);
            }
        }


        {
            final Double value = model.getSize();
            if (value != null) {
                out.putDoubleObject("size", value);
            }
        }


        return out;
    }

    /**
     * A null array returns null, not an empty list. Each element goes through fromJson in index
     * order; if getObject yields null for an element, the list holds null at that position. The
     * result is unmodifiable, so callers cannot add to it.
     */
    public static List<DimensionItem> fromJsonList(final JsonArray array) {
        if (array == null) {
            return null;
        }
        List<DimensionItem> measurements = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            measurements.add(MeasurementMapper.fromJson(array.getObject(i)));
        }
        return Collections.unmodifiableList(measurements);
    }

    /**
     * Mirrors fromJsonList: a null list returns null, and element order is kept in the JSON array.
     */
    public static JsonArray toJsonList(final List<DimensionItem> out) {
        if (out == null) {
            return null;
        }
        MutableJsonArray array = AppConfiguration.getJsonFactory().createArray();
        for (DimensionItem model : out) {
            array.addObject(MeasurementMapper.toJson(model));
        }
        return array;
    }

    public static JsonObject toJson(final DimensionItem model) {
        return MeasurementMapper.writeJson(model, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * No validate call follows, so a JSON object with none of the keys still produces an item with
     * every field null.
     */
    public static DimensionItem fromJson(final JsonObject in) {
        if (in == null) {
            return null;
        }

        final DimensionItemValue value = new DimensionItemValue();
        {
            // A missing "surfaceType" object reaches SurfaceTypeMapper.fromJson as null and leaves
            // the surface type null.
            final DimensionItem.SurfaceType field = MeasurementMapper.SurfaceTypeMapper.fromJson(in.getObject("surfaceType"));
            value.setSurfaceType(field);
        }

        {
            final Double field = in.getDoubleObject("length");
            value.setLength(field);
        }

        {
            final Double field = in.getDoubleObject("width");
            value.setWidth(field);
        }

        {
            final Double field = in.getDoubleObject("thickness");
            value.setThickness(field);
        }

        {
            final Double field = in.getDoubleObject("measuredArea");
            value.setMeasuredArea(field);
        }


        {
            final Double field = in.getDoubleObject("size");
            value.setSize(field);
        }

        value.self();

        return value;
    }

    @Override
    public DimensionItem parse(final JsonValue body) {
        return MeasurementMapper.fromJson(body.asObject());
    }

    @Override
    public String serialize(final DimensionItem body) {
        return MeasurementMapper.toJson(body).toString();
    }

    public static class SurfaceTypeMapper {
        public SurfaceTypeMapper() {
        }

        /**
         * Writes "code" only when it is non-null, so a surface type without a code becomes an
         * empty JSON object.
         */
        public static JsonObject writeJson(final DimensionItem.SurfaceType model, final MutableJsonObject out) {
            ModelMapper.requireNonNull(out);

            if (model == null) {
                return null;
            }

            {
                final String value = model.getCode();
                if (value != null) {
                    out.putString("code", value);
                }
            }

            return out;
        }

        public static JsonObject toJson(final DimensionItem.SurfaceType model) {
            return MeasurementMapper.SurfaceTypeMapper.writeJson(model, AppConfiguration.getJsonFactory().createObject());
        }

        /**
         * Reads "code" as nullable and builds without validation, so a surface type with a null
         * code is accepted.
         */
        public static DimensionItem.SurfaceType fromJson(final JsonObject in) {
            if (in == null) {
                return null;
            }

            final DimensionItemValue.SurfaceTypeValue value = new DimensionItemValue.SurfaceTypeValue();
            {
                final String field = in.getNullableString("code");
                value.setCode(field);
            }

            value.self();
            return value.build();
        }
    }
}
