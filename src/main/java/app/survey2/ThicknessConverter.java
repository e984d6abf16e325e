/*
 * Converts thickness entries to and from JSON objects with exactly two string fields, "key" and
 * "value". Writing goes toArray → toMap → fillMap, and reading goes fromArray → fromMap, which
 * builds a ThicknessItemModel, fills missing fields and validates it. Reading back {"key": "k",
 * "value": "v"} yields a model equal to any ThicknessItemModel holding key "k" and value "v".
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

public class ThicknessConverter extends BodySerializer<ThicknessItem> {
  
  /**
   * A null list gives null rather than an empty array, and entries are converted in list order.
   */
  public static JsonArray toArray(final List<ThicknessItem> list) {
    if (list == null) return null;
    final MutableJsonArray jsonArray = AppConfiguration.getJsonFactory().createArray();
    for (final ThicknessItem item : list) {
      jsonArray.addObject(toMap(item));
    }
    return jsonArray;
  }
  
  public static JsonObject toMap(final ThicknessItem model) {
    return fillMap(model, AppConfiguration.getJsonFactory().createObject());
  }
  
  /**
   * The map is checked before the model, so a null map is rejected even for a null model; a null
   * model returns null and writes nothing.
   */
  public static JsonObject fillMap(final ThicknessItem model, final MutableJsonObject map) {
    ModelMapper.requireNonNull(map);
    if (model == null) return null;
    map.putString("key", model.getKey());
    map.putString("value", model.value());
    return map;
  }
  
  /**
   * Entries are converted by index in order, and callers get a list they cannot modify.
   */
  public static List<ThicknessItem> fromArray(final JsonArray array) {
    if (array == null) return null;
    final List<ThicknessItem> list = new ArrayList<ThicknessItem>();
    for (int i = 0; i < array.size(); ++i) {
      final JsonObject map = array.getObject(i);
      list.add(fromMap(map));
    }
    return Collections.unmodifiableList(list);
  }
  
  public static ThicknessItem fromMap(final JsonObject map) {
    if (map == null) return null;
    final ThicknessItemModel model = new ThicknessItemModel();
    model.setKey(map.getNullableString("key"));
    model.setValue(map.getNullableString("value"));
    // Defaults come first, so validate checks the filled values rather than the raw JSON.
    model.fillDefaults();
    return model.validate();
  }

  @Override
  public ThicknessItem parse(final JsonValue value) {
    return fromMap(value.asObject());
  }

  @Override
  public String serialize(final ThicknessItem model) {
    final JsonObject m = toMap(model);
    return m.toString();
  }
  
}
