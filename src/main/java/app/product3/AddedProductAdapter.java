/*
 * Converts line items to and from JSON objects, with one key for each field, for the app's body
 * serializer. Writing keeps null values as they are. Reading fills defaults and then validates, so
 * a parsed item without productId throws. Arrays are handled one element at a time through the
 * single-object methods.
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

public class AddedProductAdapter extends BodySerializer<AbstractAddedProduct>
{
    /**
     * A null input gives null rather than an empty array.
     */
    public static JsonArray toDataArray(List<AbstractAddedProduct> objects)
    {
        if (objects == null)
        {
            return null;
        }

        MutableJsonArray jsonObjects = AppConfiguration.getJsonFactory().createArray();
        for (AbstractAddedProduct object : objects)
        {
            jsonObjects.addObject(toDataObject(object));
        }
        return jsonObjects;
    }

    public static JsonObject toDataObject(AbstractAddedProduct object)
    {
        return fillDataObject(object, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * prepare runs on the target before the null check, and a null item returns null instead of
     * the prepared object.
     */
    public static JsonObject fillDataObject(AbstractAddedProduct object, MutableJsonObject jsonObject)
    {
        ModelMapper.prepare(jsonObject);
        if (object == null)
        {
            return null;
        }

        jsonObject.putString("productId", object.getProductId());
        jsonObject.putString("variantId", object.getVariantId());
        jsonObject.putString("name", object.getName());
        jsonObject.putString("imageUrl", object.getImageUrl());
        jsonObject.putDouble("unitPrice", object.getUnitPrice());
        jsonObject.putInt("count", object.getCount());
        jsonObject.putBooleanObject("isShowerCable", object.isShowerCable());
        jsonObject.putString("cloudEntryId", object.getCloudEntryId());
        return jsonObject;
    }

    /**
     * The result is unmodifiable; addItem copies the products into a new ArrayList before it
     * appends to them.
     */
    public static List<AbstractAddedProduct> fromDataArray(JsonArray jsonArray)
    {
        if (jsonArray == null)
        {
            return null;
        }

        List<AbstractAddedProduct> result = new ArrayList<AbstractAddedProduct>();
        for (int i = 0; i < jsonArray.size(); ++i)
        {
            result.add(fromDataObject(jsonArray.getObject(i)));
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * applyDefaults fills a missing shower-cable flag. validate then throws
     * SCRATCHModelNullFieldException when productId is null.
     */
    public static AbstractAddedProduct fromDataObject(JsonObject jsonObject)
    {
        if (jsonObject == null)
        {
            return null;
        }
        AddedProduct object = new AddedProduct();
        object.setProductId(jsonObject.getNullableString("productId"));
        object.setVariantId(jsonObject.getNullableString("variantId"));
        object.setName(jsonObject.getNullableString("name"));
        object.setImageUrl(jsonObject.getNullableString("imageUrl"));
        object.setUnitPrice(jsonObject.getDouble("unitPrice"));
        object.setCount(jsonObject.getInt("count"));
        object.setIsShowerCable(jsonObject.getBoolean("isShowerCable"));
        object.setCloudEntryId(jsonObject.getNullableString("cloudEntryId"));
        object.applyDefaults();
        return object.validate();
    }

    public AddedProductAdapter()
    {
    }

    @Override
    public AbstractAddedProduct parse(JsonValue jsonObject)
    {
        return fromDataObject(jsonObject.asObject());
    }

    /**
     * The item must be non-null, because toDataObject returns null for a null item and toString is
     * then called on that result.
     */
    @Override
    public String serialize(AbstractAddedProduct altProduct)
    {
        return toDataObject(altProduct).toString();
    }
}
