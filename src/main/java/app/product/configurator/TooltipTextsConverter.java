/*
 * Converts tooltip texts to JSON, one object per text holding a single text key, and reads them
 * back. toArray and fromArray handle whole lists by mapping each element through toMap and fromMap
 * in order. fromMap creates MutableTooltipText instances, and fromArray returns the list wrapped
 * as unmodifiable.
 */
package app.product.configurator;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;
import util.ModelMapper;

/**
 * Converter for {@link TooltipText}.
 */
public class TooltipTextsConverter extends BodySerializer<TooltipText> {

    public static JsonArray toArray(final List<TooltipText> value) {
        if (value == null) {
            return null;
        }

        final MutableJsonArray to = AppConfiguration.getJsonFactory().createArray();
        for (TooltipText e : value) {
            // A null element makes toMap return null, which is passed straight to addObject.
            to.addObject(TooltipTextsConverter.toMap(e));
        }

        return to;
    }

    public static JsonObject toMap(final TooltipText value) {
        return writeTo(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeTo(final TooltipText value, final MutableJsonObject to) {
        ModelMapper.validate(to);
        if (value == null) {
            return null;
        }

        to.putString("text", value.getText());
        return to;
    }

    public static List<TooltipText> fromArray(final JsonArray from) {
        if (from == null) {
            return null;
        }
        final List<TooltipText> to = new ArrayList<>();
        for (int i = 0; i < from.size(); ++i) {
            // If getObject returns null, fromMap returns null and the element is kept as null at
            // that position.
            to.add(TooltipTextsConverter.fromMap(from.getObject(i)));
        }
        // Callers cannot add or remove elements; MutableProductVariants.copyFrom rebuilds the list
        // as a modifiable ArrayList.
        return Collections.unmodifiableList(to);
    }

    public static TooltipText fromMap(final JsonObject from) {
        if (from == null) {
            return null;
        }
        final MutableTooltipText to = new MutableTooltipText();

        to.setText(from.getNullableString("text"));
        return to.self();
    }

    @Override
    public TooltipText parse(final JsonValue json) {
        return fromMap(json.asObject());
    }

    @Override
    public String serialize(final TooltipText value) {
        return TooltipTextsConverter.toMap(value).toString();
    }
}
