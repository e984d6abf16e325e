/*
 * Converts BasePromotionalContentItem to and from JSON under the keys code, subtitle and type,
 * writing the subtitle as a nested string map and the type by enum name. readItem always rebuilds
 * a ProductPromotionalContentItem, whatever subclass was written.
 */
package app.promotion;

import app.contenttypes.ContentType;

import app.geo.StringMapConverter;
import app.http.BodySerializer;
import enums.EnumLookup;
import util.ModelMapper;

import configuration.AppConfiguration;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class ProductPromotionalContentItemMapper extends BodySerializer<BasePromotionalContentItem> {

    private static StringMapConverter converter = new StringMapConverter();

    public static JsonObject toJson(BasePromotionalContentItem entity) {
        return writeJson(entity, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeJson(BasePromotionalContentItem source, MutableJsonObject obj) {
        // The target is checked first; a null source then returns null rather than the object.
        ModelMapper.requireNonNull(obj);

        if (source == null) {
            return null;
        }
        obj.putString("code", source.getCode());
        converter.writeNestedStringMap(obj, "subtitle", source.getSubtitle());
        obj.putString("type", source.getType() != null ? source.getType().name(): null);
        return obj;
    }

    public static BasePromotionalContentItem readItem(JsonObject obj) {
        if (obj == null) {
            return null;
        }

        ProductPromotionalContentItem result = new ProductPromotionalContentItem();

        result.setCode(obj.getNullableString("code"));
        result.setSubtitle(converter.readNestedStringMap(obj, "subtitle"));
        // The type text is resolved against every ContentType constant, matching the name() that
        // writeJson stores.
        result.setType(EnumLookup.find(ContentType.values(), obj.getString("type")));

        return result.self();
    }
    @Override
    public BasePromotionalContentItem parse(JsonValue value) {
        return readItem(value.asObject());
    }

    @Override
    public String serialize(BasePromotionalContentItem source) {
        return toJson(source).toString();
    }
}
