/*
 * Converts floor plan items to and from JSON objects and arrays, passing walls and objects to
 * FloorPlanElementConverter and attributes to PlanAttributesConverter. Reading builds a FloorPlan,
 * fills its defaults and validates it, while writing emits the four fields under fixed keys.
 */
package app.floorplan4;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;
import util.Preconditions;
import enums.EnumLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FloorPlanConverter extends BodySerializer<FloorPlanItem> {

   /**
    * Maps each entry through toJson in list order; a null list gives null.
    */
   public static JsonArray toArray(List<FloorPlanItem> floorPlanItemList) {
      if (floorPlanItemList == null) {
         return null;
      }
      MutableJsonArray result = AppConfiguration.getJsonFactory().createArray();
      for (FloorPlanItem next : floorPlanItemList) {
         JsonObject object = FloorPlanConverter.toJson(next);
         result.addObject(object);
      }
      return result;
   }

   public static JsonObject toJson(FloorPlanItem floorPlanItem) {
      MutableJsonObject jso = AppConfiguration.getJsonFactory().createObject();
      return FloorPlanConverter.writeTo(floorPlanItem, jso);
   }

   /**
    * Returns null rather than jso for a null item. Otherwise the floor type must be non-null
    * because its key is read directly, so WALL is written as Wall.
    */
   public static JsonObject writeTo(FloorPlanItem floorPlanItem, MutableJsonObject jso) {
      Preconditions.checkNotNull(jso);
      if (floorPlanItem == null) {
         return null;
      }
      jso.putObject("walls", FloorPlanElementConverter.toJson(floorPlanItem.getElement()));
      jso.putArray("objects", FloorPlanElementConverter.toJsonArray(floorPlanItem.getElements()));
      jso.putString("floorPlanType", floorPlanItem.getLegacyItem().getKey());
      jso.putObject("planAttributes", PlanAttributesConverter.toJson(floorPlanItem.getProperties()));
      return jso;
   }

   /**
    * Parses each entry with fromJson in order and returns a read-only list.
    */
   public static List<FloorPlanItem> fromArray(JsonArray json) {
      if (json == null) {
         return null;
      }
      List<FloorPlanItem> result = new ArrayList<>();
      for (int i = 0; i < json.size(); i++) {
         JsonObject next = json.getObject(i);
         FloorPlanItem item = FloorPlanConverter.fromJson(next);
         result.add(item);
      }
      return Collections.unmodifiableList(result);
   }

   public static FloorPlanItem fromJson(JsonObject json) {
      if (json == null) {
         return null;
      }
      FloorPlan result = new FloorPlan();
      result.setWalls(FloorPlanElementConverter.fromJson(json.getObject("walls")));
      result.setObjects(FloorPlanElementConverter.fromJsonArray(json.getArray("objects")));
      // An absent or unknown key yields null here, and applyDefaults then replaces it with FLOOR.
      result.setFloorPlanType(EnumLookup.fromKey(json.getString("floorPlanType"), FloorType.values(), null));
      result.setPlanAttributes(PlanAttributesConverter.fromJson(json.getObject("planAttributes")));
      // Defaults must run before validate so that missing objects, type or attributes do not fail
      // the check; missing walls still throw.
      result.applyDefaults();
      return result.validate();
   }

   @Override
   public FloorPlanItem parse(JsonValue jsonValue) {
      return fromJson(jsonValue.asObject());
   }

   @Override
   public String serialize(FloorPlanItem entity) {
      return FloorPlanConverter.toJson(entity).toString();
   }

}
