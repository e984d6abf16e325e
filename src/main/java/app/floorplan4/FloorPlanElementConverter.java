/*
 * Converts floor plan elements to and from JSON objects with the keys type, tiled, heated,
 * mirrored and segments. The type goes through FloorPlanElementTypeConverter and the segments
 * through FloorPlanSegmentConverter. Reading builds a MutableFloorPlanElement, fills defaults for
 * fields left null and then validates it. The instance parse and serialize methods wrap the static
 * ones so the class can serve as a BodySerializer.
 */
package app.floorplan4;

import app.http.BodySerializer;
import util.Preconditions;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FloorPlanElementConverter
		extends BodySerializer<FloorPlanElement> {
	/**
	 * Returns null for a null list; otherwise converts the items in list order, and a null item
	 * gets a null object from writeJson.
	 */
	public static JsonArray toJsonArray(List<FloorPlanElement> there) {
		if (there == null) {
			return null;
		}
		MutableJsonArray jsonArray = AppConfiguration.getJsonFactory().createArray();
		for (FloorPlanElement item : there) {
			JsonObject object = FloorPlanElementConverter.toJson(item);
			jsonArray.addObject(object);
		}
		return jsonArray;
	}

	public static JsonObject toJson(FloorPlanElement there) {
		return FloorPlanElementConverter.writeJson(there, AppConfiguration.getJsonFactory()
				.createObject());
	}

	/**
	 * The caller supplies the target object, which must not be null even when the element is; a
	 * null element returns null and leaves the target untouched.
	 */
	public static JsonObject writeJson(FloorPlanElement there, MutableJsonObject jsonObject) {
		Preconditions.checkNotNull(jsonObject);
		if (there == null) {
			return null;
		}
		jsonObject.putObject("type", FloorPlanElementTypeConverter.toJson(there.getType()));
		jsonObject.putBooleanObject("tiled", there.isTiled());
		jsonObject.putBooleanObject("heated", there.isHeated());
		jsonObject.putBooleanObject("mirrored", there.isMirrored());
		jsonObject.putArray("segments", FloorPlanSegmentConverter.toArray(there.getSegments()));
		return jsonObject;
	}

	/**
	 * Returns null for null input; otherwise returns an unmodifiable list in array order.
	 */
	public static List<FloorPlanElement> fromJsonArray(JsonArray jsonArray) {
		if (jsonArray == null) {
			return null;
		}
		List<FloorPlanElement> objects = new ArrayList<>();
		for (int i = 0; i < jsonArray.size(); i++) {
			JsonObject object = jsonArray.getObject(i);
			FloorPlanElement converted = FloorPlanElementConverter.fromJson(object);
			objects.add(converted);
		}
		return Collections.unmodifiableList(objects);
	}

	/**
	 * Defaults must be filled before validate, because validate throws when segments is still
	 * null.
	 */
	public static FloorPlanElement fromJson(JsonObject body) {
		if (body == null) {
			return null;
		}
		MutableFloorPlanElement here = new MutableFloorPlanElement();
		here.setType(FloorPlanElementTypeConverter.fromJson(body.getObject("type")));
		here.setTiled(body.getBoolean("tiled"));
		here.setHeated(body.getBoolean("heated"));
		here.setMirrored(body.getBoolean("mirrored"));
		here.setSegments(FloorPlanSegmentConverter.fromArray(body.getArray("segments")));
		here.fillDefaults();
		return here.validate();
	}


	/**
	 * The body is turned into an object with asObject, with no check beforehand.
	 */
	public FloorPlanElement parse(JsonValue body) {
		return fromJson(body.asObject());
	}

	public String serialize(FloorPlanElement body) {
		return toJson(body).toString();
	}

}
