/*
 * Reads and writes plan attributes as a JSON object with a floorPlanType key string and an
 * isHeatable boolean.
 */
package app.floorplan4;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import enums.EnumLookup;
import util.Preconditions;

public class PlanAttributesConverter extends BodySerializer<PlanAttributes> {

   public static JsonObject toJson(PlanAttributes planAttributes) {
      MutableJsonObject jso = AppConfiguration.getJsonFactory().createObject();
      return PlanAttributesConverter.writeTo(planAttributes, jso);
   }

   /**
    * Returns null rather than jso for null attributes; otherwise the floor type must be non-null
    * because its key is read directly.
    */
   public static JsonObject writeTo(PlanAttributes planAttributes, MutableJsonObject jso) {
      Preconditions.checkNotNull(jso);
      if (planAttributes == null) {
         return null;
      }
      jso.putString("floorPlanType", planAttributes.getFloorPlanType().getKey());
      jso.putBooleanObject("isHeatable", planAttributes.isHeatable());
      return jso;
   }

   /**
    * Unknown type keys become null, and applyDefaults then supplies the FLOOR and TRUE defaults
    * for any missing value before validate checks both fields.
    */
   public static PlanAttributes fromJson(JsonObject json) {
      if (json == null) {
         return null;
      }
      PlanAttributesValue result = new PlanAttributesValue();
      result.setFloorPlanType(EnumLookup.fromKey(json.getString("floorPlanType"), FloorType.values(), null));
      result.setHeatable(json.getBoolean("isHeatable"));
      result.applyDefaults();
      return result.validate();
   }

   @Override
   public PlanAttributes parse(JsonValue jsonValue) {
      return fromJson(jsonValue.asObject());
   }

   @Override
   public String serialize(PlanAttributes entity) {
      return PlanAttributesConverter.toJson(entity).toString();
   }

}
