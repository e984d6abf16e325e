/*
 * Serializes FloorPlanLayers as a JSON object whose undo array comes from getObjects and whose
 * redo array comes from getWalls, each converted by FloorPlanConverter. Reading fills both lists
 * into a new UndoStack, applies defaults and then validates it.
 */
package app.floorplan4;

import app.http.BodySerializer;
import util.Preconditions;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class UndoStackConverter
		extends BodySerializer<FloorPlanLayers> {
	public static JsonObject toJson(FloorPlanLayers there) {
		return UndoStackConverter.writeJson(there, AppConfiguration.getJsonFactory()
				.createObject());
	}

	/**
	 * The target object must not be null even for null layers; null layers return null and leave
	 * it untouched.
	 */
	public static JsonObject writeJson(FloorPlanLayers there, MutableJsonObject jsonObject) {
		Preconditions.checkNotNull(jsonObject);
		if (there == null) {
			return null;
		}
		jsonObject.putArray("undo", FloorPlanConverter.toArray(there.getObjects()));
		jsonObject.putArray("redo", FloorPlanConverter.toArray(there.getWalls()));
		return jsonObject;
	}

	/**
	 * Always builds an UndoStack, whatever FloorPlanLayers subclass was written.
	 */
	public static FloorPlanLayers fromJson(JsonObject body) {
		if (body == null) {
			return null;
		}
		UndoStack here = new UndoStack();
		here.setUndo(FloorPlanConverter.fromArray(body.getArray("undo")));
		here.setRedo(FloorPlanConverter.fromArray(body.getArray("redo")));
		here.fillDefaults();
		return here.validate();
	}


	public FloorPlanLayers parse(JsonValue body) {
		return fromJson(body.asObject());
	}

	public String serialize(FloorPlanLayers body) {
		return toJson(body).toString();
	}

}
