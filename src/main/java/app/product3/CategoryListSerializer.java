/*
 * Converts a CategoryList to and from JSON and hands the category array to CategorySerializer in
 * both directions; toJson and serialize write into a fresh object from the app's JSON factory.
 */
package app.product3;

import app.http.BodySerializer;

import java.util.Objects;

import configuration.AppConfiguration;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

/**
 * JSON form of the category tree: the catalogue "id" and the top-level "categories".
 */
public class CategoryListSerializer extends BodySerializer<CategoryList> {

    public static JsonObject toJson(CategoryList list) {
        return writeCategoryList(list, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * The result object is checked before the list, so a null result fails even when the list is
     * null; a null list returns null and writes nothing.
     */
    public static JsonObject writeCategoryList(CategoryList list, MutableJsonObject result) {
        Objects.requireNonNull(result);
        if (list == null) return null;
        result.putString("id", list.getId());
        result.putArray("categories", CategorySerializer.toJsonArray(list.getCategories()));
        return result;
    }

    /**
     * A null object gives null. When getArray yields null for "categories", readCategories returns
     * null, so the list's categories stay null.
     */
    public static CategoryList readCategoryList(JsonObject object) {
        if (object == null) return null;
        CategoryListBuilder list = new CategoryListBuilder();
        list.setId(object.getNullableString("id"));
        list.setCategories(CategorySerializer.readCategories(object.getArray("categories")));
        return list.build();
    }

    @Override
    public CategoryList parse(JsonValue value) {
        return readCategoryList(value.asObject());
    }

    @Override
    public String serialize(CategoryList list) {
        return toJson(list).toString();
    }
}
