/*
 * Converts code-quantity items to and from JSON objects with a "code" string and a "quantity"
 * integer, singly or as arrays. parse and serialize adapt the static helpers to BodySerializer;
 * parsing always produces CodeQuantity instances and runs their null-field check.
 */
package app.survey2;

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

public class CodeQuantitySerializer extends BodySerializer<ChoiceResultItem> {
    @Override public ChoiceResultItem parse(JsonValue json) {
        return parseObject(json.asObject());
    }

    @Override public String serialize(ChoiceResultItem value) {
        return toObject(value).toString();
    }

    public static JsonArray toArray(List<ChoiceResultItem> list) {
        if (list == null) { return null; }
        MutableJsonArray json = AppConfiguration.getJsonFactory().createArray();
        for (ChoiceResultItem item : list) {
            json.addObject(toObject(item));
        }
        return json;
    }

    public static JsonObject toObject(ChoiceResultItem list) {
        return writeTo(list,AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * A null array gives null, not an empty list; the result is unmodifiable and keeps the array's
     * order.
     */
    public static List<ChoiceResultItem> parseArray(JsonArray json) {
        if (json == null) { return null; }
        List<ChoiceResultItem> list = new ArrayList<>();
        for (int i = 0; i < json.size(); i++) {
            ChoiceResultItem value = parseObject(json.getObject(i));
            list.add(value);
        }
        return Collections.unmodifiableList(list);
    }

    public static ChoiceResultItem parseObject(JsonObject json) {
        if (json == null) {
            return null;
        }
        // build() throws when either value read from the object is null, so one bad element fails
        // the whole parseArray call.
        CodeQuantity item = new CodeQuantity();
        item.setCode(json.getNullableString("code"));
        item.setQuantity(json.getInteger("quantity"));
        item.self();
        return item.build();
    }

    public static JsonObject writeTo(ChoiceResultItem model, MutableJsonObject json) {
        // The target object is passed to ModelMapper.validate before the null-model check, so
        // validation happens even when the model is null and the method then returns null.
        ModelMapper.validate(json);
        if (model == null) { return null; }

        json.putString("code",model.label());
        json.putInteger("quantity",model.value());
        return json;
    }
}
