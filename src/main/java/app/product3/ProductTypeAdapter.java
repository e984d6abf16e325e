/*
 * Converts product types to and from JSON objects with two keys, code and name, where code carries
 * the value of getUrl. Reading sets both through the setters with no defaults or validation, so
 * either field may come back null. Arrays are mapped one element at a time and parse into an
 * unmodifiable list.
 */
package app.product3;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;
import util.ModelMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductTypeAdapter extends BodySerializer<ProductTypeInfo>
{
    public static JsonArray toDataArray(List<ProductTypeInfo> objects)
    {
        if (objects == null)
        {
            return null;
        }

        MutableJsonArray jsonObjects = AppConfiguration.getJsonFactory().createArray();
        for (ProductTypeInfo object : objects)
        {
            jsonObjects.addObject(toDataObject(object));
        }
        return jsonObjects;
    }

    public static JsonObject toDataObject(ProductTypeInfo object)
    {
        return fillDataObject(object, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * prepare runs on the target before the null check, and a null type returns null instead of
     * that object.
     */
    public static JsonObject fillDataObject(ProductTypeInfo object, MutableJsonObject jsonObject)
    {
        ModelMapper.prepare(jsonObject);
        if (object == null)
        {
            return null;
        }

        jsonObject.putString("code", object.getUrl());
        jsonObject.putString("name", object.getName());
        return jsonObject;
    }

    public static List<ProductTypeInfo> fromDataArray(JsonArray jsonArray)
    {
        if (jsonArray == null)
        {
            return null;
        }

        List<ProductTypeInfo> result = new ArrayList<ProductTypeInfo>();
        for (int i = 0; i < jsonArray.size(); ++i)
        {
            result.add(fromDataObject(jsonArray.getObject(i)));
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * The getNullableString values are stored as they are; nothing here checks them for null.
     */
    public static ProductTypeInfo fromDataObject(JsonObject jsonObject)
    {
        if (jsonObject == null)
        {
            return null;
        }
        ProductType object = new ProductType();
        object.setCode(jsonObject.getNullableString("code"));
        object.setName(jsonObject.getNullableString("name"));
        return object.self();
    }

    public ProductTypeAdapter()
    {
    }

    @Override
    public ProductTypeInfo parse(JsonValue jsonObject)
    {
        return fromDataObject(jsonObject.asObject());
    }

    /**
     * The type must be non-null, since a null type yields a null JSON object before toString is
     * called.
     */
    @Override
    public String serialize(ProductTypeInfo altProduct)
    {
        return toDataObject(altProduct).toString();
    }
}
