/*
 * Converts Choice models to and from JSON objects for the HTTP body layer. Writing goes toArray →
 * toMap → fillMap, which copies six string fields and turns two lists into arrays through
 * ListArrayBridge. Reading goes fromArray → fromMap, which fills a new DimensionsChoice, applies
 * fillDefaults and returns what validate returns. Every parsed choice is therefore a
 * DimensionsChoice, whatever concrete Choice was serialized, and the key names written in fillMap
 * must match the ones read in fromMap.
 */
package app.survey2;

import app.http.BodySerializer;
import app.util.ListArrayBridge;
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

public class ChoiceConverter extends BodySerializer<Choice> {

  /**
   * A null list gives null rather than an empty array, and elements are converted through toMap in
   * list order.
   */
  public static  JsonArray toArray(final List<Choice> list) {
    if (list == null) return null;
    final MutableJsonArray jsonArray = AppConfiguration.getJsonFactory().createArray();
    for (final Choice item : list) {
      jsonArray.addObject(toMap(item));
    }
    return jsonArray;
  }
  
  public static JsonObject toMap(final Choice model) {
    return fillMap(model, AppConfiguration.getJsonFactory().createObject());
  }
  
  /**
   * The target map is checked before the model, so a null map is rejected even when the model is
   * null; a null model returns null and writes nothing.
   */
  public static JsonObject fillMap(final Choice model, final MutableJsonObject map) {
    ModelMapper.requireNonNull(map);
    if (model == null) return null;
    map.putString("code", model.getCode());
    map.putString("headline", model.getHeadline());
    map.putString("descriptionText", model.getDescriptionText());
    map.putString("previewImageUrl", model.getPreviewImageUrl());
    map.putString("productCode", model.getProductCode());
    map.putString("productTypeCode", model.getProductTypeCode());
    map.putArray(
      "visibleSpecificationsForSelection",
      ListArrayBridge.toArray(model.getVisibleSpecificationsForSelection())
    );
    map.putArray("specificationsForDisplay", ListArrayBridge.toArray(model.getSpecificationsForDisplay()));
    return map;
  }
  
  /**
   * Elements are read by index and converted in order, and callers get a list they cannot modify.
   */
  public static List<Choice> fromArray(final JsonArray array) {
    if (array == null) return null;
    final List<Choice> list = new ArrayList<Choice>();
    for (int i = 0; i < array.size(); ++i) {
      final JsonObject map = array.getObject(i);
      list.add(fromMap(map));
    }
    return Collections.unmodifiableList(list);
  }
  
  public static Choice fromMap(final JsonObject map) {
    if (map == null) return null;
    final DimensionsChoice model = new DimensionsChoice();
    model.setCode(map.getNullableString("code"));
    model.setHeadline(map.getNullableString("headline"));
    model.setDescriptionText(map.getNullableString("descriptionText"));
    model.setPreviewImageUrl(map.getNullableString("previewImageUrl"));
    model.setProductCode(map.getNullableString("productCode"));
    model.setProductTypeCode(map.getNullableString("productTypeCode"));
    model.setVisibleSpecificationsForSelection(
      ListArrayBridge.toList(map.getArray("visibleSpecificationsForSelection"))
    );
    model.setSpecificationsForDisplay(ListArrayBridge.toList(map.getArray("specificationsForDisplay")));
    // fillDefaults runs before validate, so validate checks the defaulted values rather than the
    // raw JSON.
    model.fillDefaults();
    return model.validate();
  }

  @Override
  public Choice parse(final JsonValue value) {
    return fromMap(value.asObject());
  }

  @Override
  public String serialize(final Choice model) {
    final JsonObject m = toMap(model);
    return m.toString();
  }
  
}
