/*
 * Converts FloorPlanData to and from JSON. The floor plan goes through a FloorPlanStore, the
 * measurement system and room type are stored by their keys, and the measurements are a nested
 * object handled by AreaConverter. Reading builds a CloudFloorPlanData, calls self and then
 * validate. The nested measurements are built and returned without validation.
 */
package app.cloud;

import app.floorplan3.RoomType;
import app.http.BodySerializer;
import app.plan.MeasurementSystem2;
import configuration.AppConfiguration;
import enums.EnumLookup;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.Checks;

public class FloorplanDataConverter extends BodySerializer<FloorPlanData> {

  /**
   * One store instance is shared by every call, for both writing and reading the "floorplanData"
   * key.
   */
  private static FloorPlanStore floorplanDataMapper = new FloorPlanStore();

  public static JsonObject toMap(FloorPlanData object) {
    MutableJsonObject subject = AppConfiguration.getJsonFactory().createObject();
    return toMapInto(object, subject);
  }

  public static JsonObject toMapInto(FloorPlanData object, MutableJsonObject subject) {
    Checks.requireNotNull(subject);
    if (object == null) {
      return null;
    }
    floorplanDataMapper.write(subject, "floorplanData", object.getFloorplanData());
    // Both getMeasurementSystem and getRoomType are dereferenced here. Writing therefore needs
    // both to be non-null, or it throws a NullPointerException.
    subject.putString("measurementSystem", object.getMeasurementSystem().getKey());
    subject.putString("roomType", object.getRoomType().getKey());
    subject.putObject("measurements", AreaConverter.toMap(object.getMeasurements()));
    return subject;
  }

  public static FloorPlanData fromMap(JsonObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    CloudFloorPlanData val = new CloudFloorPlanData();
    val.setFloorplanData(floorplanDataMapper.read(jsonObject, "floorplanData"));
    // Reads back the key strings that toMapInto writes with getKey under "measurementSystem" and
    // "roomType".
    val.setMeasurementSystem(EnumLookup.fromKey(jsonObject.getString("measurementSystem"), MeasurementSystem2.values(), null));
    val.setRoomType(EnumLookup.find(RoomType.values(), jsonObject.getString("roomType")));
    val.setMeasurements(AreaConverter.fromMap(jsonObject.getObject("measurements")));
    val.self();
    return val.validate();
  }

  @Override
  public FloorPlanData parse(JsonValue jsonValue) {
    return fromMap(jsonValue.asObject());
  }

  @Override
  public String serialize(FloorPlanData object) {
    return toMap(object).toString();
  }

  /**
   * Handles only the measurements object. All four values are written with putDouble and read with
   * getDouble under the same keys.
   */
  public static class AreaConverter {

    public static JsonObject toMap(FloorPlanData.Measurements object) {
      MutableJsonObject subject = AppConfiguration.getJsonFactory().createObject();
      return toMapInto(object, subject);
    }

    public static JsonObject toMapInto(FloorPlanData.Measurements object, MutableJsonObject subject) {
      Checks.requireNotNull(subject);
      if (object == null) {
        return null;
      }
      subject.putDouble("tiledArea", object.getTiledArea());
      subject.putDouble("heatedArea", object.getHeatedArea());
      subject.putDouble("showerHeatedArea", object.getShowerHeatedArea());
      subject.putDouble("thermostatCableLength", object.getThermostatCableLength());
      return subject;
    }

    /**
     * Unlike the outer fromMap, this runs no validate step and returns the value right after self.
     */
    public static FloorPlanData.Measurements fromMap(JsonObject jsonObject) {
      if (jsonObject == null) {
        return null;
      }
      CloudFloorPlanData.CloudMeasurements val = new CloudFloorPlanData.CloudMeasurements();
      val.setTiledArea(jsonObject.getDouble("tiledArea"));
      val.setHeatedArea(jsonObject.getDouble("heatedArea"));
      val.setShowerHeatedArea(jsonObject.getDouble("showerHeatedArea"));
      val.setThermostatCableLength(jsonObject.getDouble("thermostatCableLength"));
      val.self();
      return val;
    }
  }
}
