/*
 * Converts a category tree to and from JSON by recursion. writeCategory puts a node's fields and
 * calls toJsonArray on its children, which calls toJson on each child. readCategory reads a node
 * and calls readCategories on its "subcategories" array, which calls readCategory on each entry.
 * Both directions go as deep as the tree.
 */
package app.product3;

import app.http.BodySerializer;

import java.util.Objects;

import configuration.AppConfiguration;

import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * JSON form of a category: "id", "name", "url" and its children under "subcategories".
 */
public class CategorySerializer extends BodySerializer<Category> {

    public static JsonObject toJson(Category category) {
        return writeCategory(category, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * The result is checked before the category, so a null result fails even for a null category.
     * Example: category a with one child b writes a's id, name and url, then "subcategories"
     * holding b's object, whose own "subcategories" comes from b's list.
     */
    public static JsonObject writeCategory(Category category, MutableJsonObject result) {
        Objects.requireNonNull(result);
        if (category == null) return null;
        result.putString("id", category.getId());
        result.putString("name", category.getName());
        result.putString("url", category.getUrl());
        result.putArray("subcategories", toJsonArray(category.getSubCategories()));
        return result;
    }

    /**
     * A null list gives null; a null entry turns into null through toJson and is passed to
     * addObject as null.
     */
    public static JsonArray toJsonArray(List<Category> categories) {
        if (categories == null) return null;
        MutableJsonArray array = AppConfiguration.getJsonFactory().createArray();
        for (Category category : categories) {
            array.addObject(toJson(category));
        }
        return array;
    }

    /**
     * Null entries stay null in the list, and the returned list cannot be modified.
     */
    public static List<Category> readCategories(JsonArray array) {
        if (array == null) return null;
        List<Category> temp = new ArrayList<>();
        for (int ii = 0; ii < array.size(); ii++) {
            temp.add(readCategory(array.getObject(ii)));
        }
        return Collections.unmodifiableList(temp);
    }

    public static Category readCategory(JsonObject object) {
        if (object == null) return null;
        CategoryDetail category = new CategoryDetail();
        category.setId(object.getNullableString("id"));
        category.setName(object.getNullableString("name"));
        category.setUrl(object.getNullableString("url"));
        category.setSubCategories(readCategories(object.getArray("subcategories")));
        return category.self();
    }

    @Override
    public Category parse(JsonValue value) {
        return readCategory(value.asObject());
    }

    @Override
    public String serialize(Category category) {
        return toJson(category).toString();
    }
}
