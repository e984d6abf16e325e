/*
 * Maps CalculationResponse to and from JSON objects with "entries" and "token" keys, and lists of
 * responses to and from JSON arrays. Entries are delegated to ProductEntryConverter. Reading
 * builds CalculationResponseData with no defaults or validation. The nested list adapter plugs
 * list conversion into BodySerializer.
 */
package checkout;

import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CalculationResponseAdapter extends BodySerializer<CalculationResponse> {

    /**
     * A null list gives null; otherwise each response is converted by toElement in order and
     * appended to a new array.
     */
    public static JsonArray toElementList(List<CalculationResponse> objects) {
        if (objects == null) {
            return null;
        }

        MutableJsonArray array = AppConfiguration.getJsonFactory().createArray();
        for (CalculationResponse object : objects) {
            array.addObject(toElement(object));
        }
        return array;
    }

    public static JsonObject toElement(CalculationResponse calculationResponse) {
        return writeInto(calculationResponse, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeInto(CalculationResponse calculationResponse, MutableJsonObject writeInto) {
        // prepare runs before the null check, and a null response returns null.
        ModelMapper.prepare(writeInto);
        if (calculationResponse == null) {
            return null;
        }


        writeInto.putArray("entries", ProductEntryConverter.toArray(calculationResponse.getEntries()));
        writeInto.putString("token", calculationResponse.getToken());
        return writeInto;
    }

    /**
     * A null array gives null. Otherwise each index is read as an object and converted in order,
     * and the result is wrapped as unmodifiable, so callers cannot add or remove elements.
     */
    public static List<CalculationResponse> fromElementList(JsonArray array) {
        if (array == null) {
            return null;
        }

        List<CalculationResponse> list = new ArrayList<CalculationResponse>();
        for (int i = 0; i < array.size(); i++) {
            list.add(fromElement(array.getObject(i)));
        }

        return Collections.unmodifiableList(list);
    }

    public static CalculationResponse fromElement(JsonObject element) {
        if (element == null) {
            return null;
        }

        CalculationResponseData model = new CalculationResponseData();
        model.setEntries(ProductEntryConverter.fromArray(element.getArray("entries")));
        model.setToken(element.getNullableString("token"));
        // No field is checked; build returns the same instance.
        return model.build();
    }

    @Override
    public CalculationResponse parse(JsonValue json) {
        return fromElement(json.asObject());
    }

    @Override
    public String serialize(CalculationResponse objectToSerialize) {
        // Requires a non-null response, since toElement returns null for null.
        return toElement(objectToSerialize).toString();
    }

    /**
     * List form of the adapter, serializing through toElementList.
     */
    public static class CalculationResponseListAdapter extends BodySerializer<List<CalculationResponse>> {

        @Override
        public List<CalculationResponse> parse(JsonValue json) {
            return fromElementList(json.getType());
        }

        @Override
        public String serialize(List<CalculationResponse> objectToSerialize) {
            return toElementList(objectToSerialize).toString();
        }
    }
}
