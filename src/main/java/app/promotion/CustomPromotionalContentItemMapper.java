/*
 * Converts CustomPromotionalContent to and from JSON objects under snake_case keys. Maps go
 * through a shared StringMapConverter's nested string-map methods, strings are put directly, and
 * the type is written as its enum name. readItem rebuilds a CustomPromotionalContentItem through
 * its setters, and parse and serialize adapt these static methods to BodySerializer.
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

public class CustomPromotionalContentItemMapper extends BodySerializer<CustomPromotionalContent> {

    private static StringMapConverter converter = new StringMapConverter();

    public static JsonObject toJson(CustomPromotionalContent entity) {
        return writeJson(entity, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeJson(CustomPromotionalContent source, MutableJsonObject obj) {
        // The target is checked before the source, so a null target fails even when the source is
        // null; a null source then returns null instead of obj.
        ModelMapper.requireNonNull(obj);

        if (source == null) {
            return null;
        }
        converter.writeNestedStringMap(obj, "title", source.getTitle());
        converter.writeNestedStringMap(obj, "subtitle", source.getSubtitle());
        obj.putString("image_url", source.getImageUrl());
        converter.writeNestedStringMap(obj, "localized_image_urls", source.getLocalizedImageUrls());
        obj.putString("url", source.getUrl());
        converter.writeNestedStringMap(obj, "localized_urls", source.getLocalizedUrls());
        // A null type is written as a null string; otherwise name() is used, e.g. PRODUCT becomes
        // "PRODUCT", which EnumLookup in readItem resolves back.
        obj.putString("type", source.getType() != null ? source.getType().name(): null);
        return obj;
    }

    public static CustomPromotionalContent readItem(JsonObject obj) {
        // A null JSON object yields null rather than an empty item.
        if (obj == null) {
            return null;
        }

        CustomPromotionalContentItem result = new CustomPromotionalContentItem();

        result.setTitle(converter.readNestedStringMap(obj, "title"));
        result.setSubtitle(converter.readNestedStringMap(obj, "subtitle"));
        result.setImageUrl(obj.getNullableString("image_url"));
        result.setLocalizedImageUrls(converter.readNestedStringMap(obj, "localized_image_urls"));
        result.setUrl(obj.getNullableString("url"));
        result.setLocalizedUrls(converter.readNestedStringMap(obj, "localized_urls"));
        result.setType(EnumLookup.find(ContentType.values(), obj.getString("type")));

        return result.self();
    }
    @Override
    public CustomPromotionalContent parse(JsonValue value) {
        return readItem(value.asObject());
    }

    @Override
    public String serialize(CustomPromotionalContent source) {
        return toJson(source).toString();
    }
}
