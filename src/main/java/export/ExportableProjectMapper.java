/*
 * Converts ExportableItem objects to and from JSON, singly or as arrays, and serves as the
 * BodySerializer for them. Writing builds a JSON object from the JSON factory in AppConfiguration
 * and hands each nested value to its own adapter: rooms, client information, plan ids and added
 * products. Reading builds a blank ExportableProjectV1, fills it through its setters and ends with
 * validate, so a parsed item with a missing required field raises an exception instead of being
 * returned. Null input at the array or object level yields null.
 */
package export;

import util.ModelMapper;
import app.estimate.ClientInformationConverter;
import app.estimate.ProjectFieldReader;
import app.http.BodySerializer;
import app.product3.AddedProductListAdapter;
import app.util.ListArrayBridge;
import app.v1.model.RoomAdapter;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExportableProjectMapper extends BodySerializer<ExportableItem> {
    /**
     * One shared reader, used only to read the name field.
     */
    private static ProjectFieldReader converter = new ProjectFieldReader();
    
    /**
     * A null list maps to null, not to an empty array; each element goes through toJsonObject in
     * list order.
     */
    public static JsonArray toJsonArray(List<ExportableItem> exportables) {
        if (exportables == null) {
            return null;
        }
        final MutableJsonArray jsonArray = AppConfiguration.getJsonFactory().createArray();
        for (ExportableItem element : exportables) {
            jsonArray.addObject(toJsonObject(element));
        }
        return jsonArray;
    }
    
    public static JsonObject toJsonObject(ExportableItem exportable) {
        final MutableJsonObject jsonObject = AppConfiguration.getJsonFactory().createObject();
        return writeTo(exportable, jsonObject);
    }
    
    public static JsonObject writeTo(ExportableItem exportable, MutableJsonObject json) {
        // prepare runs before the null check, so a null exportable still passes through
        // ModelMapper.prepare on the given object, but null is returned instead of that object.
        ModelMapper.prepare(json);
        
        if (exportable == null) {
            return null;
        }
        // The rooms from getItems are written under the key exportedPlanList, the same key
        // fromJsonObject reads them from.
        json.putArray("exportedPlanList", RoomAdapter.toJsonArray(exportable.getItems()));
        json.putString("name", exportable.getName());
        json.putString("uniqueId", exportable.getUniqueId());
        json.putObject("clientInformation", ClientInformationConverter.toJson(exportable.getClientInformation()));
        json.putLong("creationDate", exportable.getCreationDate());
        json.putLong("modificationDate", exportable.getModificationDate());
        json.putArray("planIds", ListArrayBridge.toArray(exportable.getPlanIds()));
        json.putObject("addedProductList", AddedProductListAdapter.toDataObject(exportable.getAddedProductList()));
        return json;
    }
    
    /**
     * A null array maps to null; otherwise elements are read by index and the result is an
     * unmodifiable list of the same length.
     */
    public static List<ExportableItem> fromJsonArray(JsonArray array) {
        if (array == null) {
            return null;
        }
        
        final List<ExportableItem> list = new ArrayList<>();
        final int n = array.size();
        
        for (int i = 0; i < n; i++) {
            JsonObject jsonObject = array.getObject(i);
            list.add(fromJsonObject(jsonObject));
        }
        return Collections.unmodifiableList(list);
    }
    
    public static ExportableItem fromJsonObject(JsonObject object) {
        if (object == null) {
            return null;
        }
        final ExportableProjectV1 instance = new ExportableProjectV1();
        instance.setExportedPlans(RoomAdapter.fromJsonArray(object.getArray("exportedPlanList")));
        // name is read through the shared ProjectFieldReader, whereas uniqueId uses
        // getNullableString directly.
        instance.setName(converter.readStringField(object, "name"));
        instance.setUniqueId(object.getNullableString("uniqueId"));
        instance.setClientInformation(ClientInformationConverter.fromJson(object.getObject("clientInformation")));
        instance.setCreationDate(object.getLong("creationDate"));
        instance.setModificationDate(object.getLong("modificationDate"));
        instance.setPlanIds(ListArrayBridge.toList(object.getArray("planIds")));
        instance.setAddedProducts(AddedProductListAdapter.fromDataObject(object.getObject("addedProductList")));
        // self returns this same instance, so validate checks it and returns it as an
        // ExportableItem, or throws SCRATCHModelNullFieldException naming the fields that are
        // missing.
        return instance.self().validate();
    }
    
    @Override
    public ExportableItem parse(JsonValue val) {
        // Requires the value to be a JSON object, since it is converted with asObject before
        // mapping.
        return fromJsonObject(val.asObject());
    }
    
    @Override
    public String serialize(ExportableItem entity) {
        // The text is the string form of the object built by toJsonObject.
        return toJsonObject(entity).toString();
    }
}
