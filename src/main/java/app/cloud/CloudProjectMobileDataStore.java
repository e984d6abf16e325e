/*
 * Keeps MobileData as a JSON string under one key of a larger JSON object and reads it back.
 */
package app.cloud;

import configuration.AppConfiguration;
import json.JsonObject;
import json.MutableJsonObject;

public class CloudProjectMobileDataStore {
  public MobileData read(JsonObject data, String key) {
    try {
      String string = data.getString(key);
      JsonObject dataMap = AppConfiguration.getLoggerService().parse(string).asObject();
      return CloudProjectMobileDataConverter.fromDataMap(dataMap);
    } catch (Exception e) {
      return null;
    }
  }

  public void write(MutableJsonObject data, String key, MobileData obj) {
    data.putString(key, CloudProjectMobileDataConverter.toDataMap(obj).toString());
  }
}
