/*
 * Serializes a FloorPlanElementType as a JSON object holding isClearanceInside, the category name
 * under value and the object type name under objectType. Reading builds a new
 * MutableFloorPlanElementType, so a parsed type is a separate object from the shared ones in
 * FloorPlanElementType's cache, though it can equal one field by field.
 */
package app.floorplan4;

import app.http.BodySerializer;
import enums.EnumLookup;
import util.Preconditions;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class FloorPlanElementTypeConverter
		extends BodySerializer<FloorPlanElementType> {
	public static JsonObject toJson(FloorPlanElementType there) {
		return FloorPlanElementTypeConverter.writeJson(there, AppConfiguration.getJsonFactory()
				.createObject());
	}

	/**
	 * The target object must not be null even for a null type; null enum fields are written as
	 * null strings.
	 */
	public static JsonObject writeJson(FloorPlanElementType there, MutableJsonObject jsonObject) {
		Preconditions.checkNotNull(jsonObject);
		if (there == null) {
			return null;
		}
		jsonObject.putBoolean("isClearanceInside", there.isClearanceInside());
		jsonObject.putString("value", there.getValue() == null ? null : there.getValue()
				.name());
		jsonObject.putString("objectType", there.getObjectType() == null ? null : there.getObjectType()
				.name());
		return jsonObject;
	}

	public static FloorPlanElementType fromJson(JsonObject body) {
		if (body == null) {
			return null;
		}
		MutableFloorPlanElementType here = new MutableFloorPlanElementType();
		here.setClearanceInside(body.containsKey("isClearanceInside"));
		// EnumLookup.find maps the stored constant name back to a Category from its values.
		here.setValue(EnumLookup.find(FloorPlanElementType.Category.values(), body.getString("value")));
		here.setObjectType(EnumLookup.find(FloorPlanElementType.ObjectType.values(), body.getString("objectType")));
		// finish returns the same instance unchanged.
		here.finish();
		return here;
	}


	public FloorPlanElementType parse(JsonValue body) {
		return fromJson(body.asObject());
	}

	public String serialize(FloorPlanElementType body) {
		return toJson(body).toString();
	}

}
