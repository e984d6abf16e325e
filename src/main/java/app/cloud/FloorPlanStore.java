/*
 * Keeps a FloorPlanItem as a JSON string under one key of a larger JSON object and reads it back.
 */
package app.cloud;

import app.floorplan4.FloorPlanConverter;
import app.floorplan4.FloorPlanItem;
import configuration.AppConfiguration;
import json.JsonObject;
import json.MutableJsonObject;
import logging.Logger;

public class FloorPlanStore {

  public FloorPlanItem read(JsonObject data, String key) {
    try {
      String string = data.getString(key);
      JsonObject dataMap = AppConfiguration.getLoggerService().parse(string).asObject();
      return FloorPlanConverter.fromJson(dataMap);
    }
    catch (Exception e) {
      // Any failure in reading, parsing or converting is logged and returned as null.
      Logger.error(FloorPlanStore.class.getName(), "Unable to deserialize FloorPlan", e);
      return null;
    }
  }

  public void write(MutableJsonObject data, String key, FloorPlanItem obj) {
    // A null item writes nothing, so the key keeps whatever it held before.
    if (obj == null) {
      return;
    }

    data.putString(key, FloorPlanConverter.toJson(obj).toString());
  }
}
