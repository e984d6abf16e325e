/*
 * Converts floor plan segments to and from JSON, writing the endpoints through Vector2DAdapter and
 * the clearance as a number, under the keys from, to and clearance. Reading fills a new
 * FloorPlanSegmentValue whose validate performs no checks, so fields keep whatever the adapter and
 * parser return.
 */
package app.floorplan4;

import app.content.MeasurementParser;
import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;
import math.vector.Vector2DAdapter;
import util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FloorPlanSegmentConverter extends BodySerializer<FloorPlanSegment> {

   /**
    * One parser is shared by every fromJson call to read the clearance measurement.
    */
   private static MeasurementParser doubleReader = new MeasurementParser();

   /**
    * Converts each segment with toJson in list order; a null list gives null.
    */
   public static JsonArray toArray(List<FloorPlanSegment> floorPlanSegmentList) {
      if (floorPlanSegmentList == null) {
         return null;
      }
      MutableJsonArray result = AppConfiguration.getJsonFactory().createArray();
      for (FloorPlanSegment next : floorPlanSegmentList) {
         JsonObject object = FloorPlanSegmentConverter.toJson(next);
         result.addObject(object);
      }
      return result;
   }

   public static JsonObject toJson(FloorPlanSegment floorPlanSegment) {
      MutableJsonObject jso = AppConfiguration.getJsonFactory().createObject();
      return FloorPlanSegmentConverter.writeTo(floorPlanSegment, jso);
   }

   /**
    * Returns null instead of jso for a null segment; otherwise it fills jso in place and returns
    * it.
    */
   public static JsonObject writeTo(FloorPlanSegment floorPlanSegment, MutableJsonObject jso) {
      Preconditions.checkNotNull(jso);
      if (floorPlanSegment == null) {
         return null;
      }
      jso.putObject("from", Vector2DAdapter.toJson(floorPlanSegment.getFrom()));
      jso.putObject("to", Vector2DAdapter.toJson(floorPlanSegment.getTo()));
      jso.putDoubleObject("clearance", floorPlanSegment.getClearance());
      return jso;
   }

   /**
    * Reads each array entry in order and wraps the results in an unmodifiable list.
    */
   public static List<FloorPlanSegment> fromArray(JsonArray json) {
      if (json == null) {
         return null;
      }
      List<FloorPlanSegment> result = new ArrayList<>();
      for (int i = 0; i < json.size(); i++) {
         JsonObject next = json.getObject(i);
         FloorPlanSegment item = FloorPlanSegmentConverter.fromJson(next);
         result.add(item);
      }
      return Collections.unmodifiableList(result);
   }

   public static FloorPlanSegment fromJson(JsonObject json) {
      if (json == null) {
         return null;
      }
      FloorPlanSegmentValue result = new FloorPlanSegmentValue();
      result.setFrom(Vector2DAdapter.deserialize(json.getObject("from")));
      result.setTo(Vector2DAdapter.deserialize(json.getObject("to")));
      // The clearance is read by MeasurementParser, which is given the whole object and the
      // clearance key rather than a raw number.
      result.setClearance(doubleReader.parseMeasurement(json, "clearance"));
      return result.validate();
   }

   @Override
   public FloorPlanSegment parse(JsonValue jsonValue) {
      return fromJson(jsonValue.asObject());
   }

   @Override
   public String serialize(FloorPlanSegment entity) {
      return FloorPlanSegmentConverter.toJson(entity).toString();
   }

}
