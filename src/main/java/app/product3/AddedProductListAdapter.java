/*
 * Converts product lists to and from JSON, nesting the item array through AddedProductAdapter and
 * the cloud data through CloudDataAdapter. Reading sets the three fields, fills defaults and then
 * validates. A null product list or flag read from JSON is therefore replaced by a default before
 * validate checks it.
 */
package app.product3;

import app.cloud.CloudDataAdapter;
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

public class AddedProductListAdapter extends BodySerializer<AbstractAddedProductList>
{
    public static JsonArray toDataArray(List<AbstractAddedProductList> objects)
    {
        if (objects == null)
        {
            return null;
        }

        MutableJsonArray jsonObjects = AppConfiguration.getJsonFactory().createArray();
        for (AbstractAddedProductList object : objects)
        {
            jsonObjects.addObject(toDataObject(object));
        }
        return jsonObjects;
    }

    public static JsonObject toDataObject(AbstractAddedProductList object)
    {
        return fillDataObject(object, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * prepare runs before the null check, and a null list returns null. The nested array is null
     * when the list's products are null.
     */
    public static JsonObject fillDataObject(AbstractAddedProductList object, MutableJsonObject jsonObject)
    {
        ModelMapper.prepare(jsonObject);
        if (object == null)
        {
            return null;
        }

        jsonObject.putArray("addedProducts", AddedProductAdapter.toDataArray(object.getAddedProducts()));
        jsonObject.putObject("cloudData", CloudDataAdapter.toJson(object.getCloudData()));
        jsonObject.putBooleanObject("isEditable", object.isEditable());
        return jsonObject;
    }

    public static List<AbstractAddedProductList> fromDataArray(JsonArray jsonArray)
    {
        if (jsonArray == null)
        {
            return null;
        }

        List<AbstractAddedProductList> result = new ArrayList<AbstractAddedProductList>();
        for (int i = 0; i < jsonArray.size(); ++i)
        {
            result.add(fromDataObject(jsonArray.getObject(i)));
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Each nested item is validated as it is read, so a single item without productId fails the
     * whole list. applyDefaults must run before validate, or a null list or flag read from JSON
     * would throw.
     */
    public static AbstractAddedProductList fromDataObject(JsonObject jsonObject)
    {
        if (jsonObject == null)
        {
            return null;
        }
        AddedProductList object = new AddedProductList();
        object.setAddedProducts(AddedProductAdapter.fromDataArray(jsonObject.getArray("addedProducts")));
        object.setCloudData(CloudDataAdapter.fromJson(jsonObject.getObject("cloudData")));
        object.setIsEditable(jsonObject.getBoolean("isEditable"));
        object = object.applyDefaults();
        return object.validate();
    }

    public AddedProductListAdapter()
    {
    }

    @Override
    public AbstractAddedProductList parse(JsonValue jsonObject)
    {
        return fromDataObject(jsonObject.asObject());
    }

    /**
     * The list must be non-null, since a null list gives a null JSON object before toString is
     * called.
     */
    @Override
    public String serialize(AbstractAddedProductList altProduct)
    {
        return toDataObject(altProduct).toString();
    }
}
