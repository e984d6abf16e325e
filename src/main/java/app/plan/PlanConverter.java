/*
 * Converts Plan objects to and from JSON and serves as the HTTP body serializer for plans.
 * writeDocument puts the floor plan and undo stack through their converters, stores the
 * measurement system by key, and maps label, start and end millis to uniqueId, creationDate and
 * modificationDate. fromDocument reverses this on a bare PlanImpl, then calls validate, so a
 * document missing any required field throws instead of producing a partial plan. The list forms
 * keep element order and pass null through as null.
 */
package app.plan;

import app.floorplan4.FloorPlanConverter;
import app.floorplan4.UndoStackConverter;
import app.http.BodySerializer;

import configuration.AppConfiguration;

import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import util.ModelMapper;

import enums.EnumLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlanConverter extends BodySerializer<Plan> {
    public static JsonArray toDocumentList(List<Plan> models) {
        if (models==null) {
            return null;
        }
        MutableJsonArray documentList = AppConfiguration.getJsonFactory().createArray();
        for (Plan model : models) {
            documentList.addObject(PlanConverter.toDocument(model));
        }
        return documentList;
    }

    public static JsonObject toDocument(Plan model) {
        MutableJsonObject document = AppConfiguration.getJsonFactory().createObject();
        return PlanConverter.writeDocument(model, document);
    }

    public static JsonObject writeDocument(Plan model, MutableJsonObject document) {
        // Metadata is added before the null check, so a null model still leaves metadata in the
        // passed document while the method returns null.
        ModelMapper.addMetadata(document);
        if (model==null) {
            return null;
        }
        document.putObject("floorPlan", FloorPlanConverter.toJson(model.getFloorPlan()));
        document.putObject("undoStack", UndoStackConverter.toJson(model.getUndoStack()));
        document.putString("projectId", model.getProjectId());
        // Dereferences the measurement system, so a plan without one cannot be written.
        document.putString("measurementSystem", model.getMeasurementSystem().getKey());
        document.putString("uniqueId", model.getLabel());
        document.putLong("creationDate", model.getStartMillis());
        document.putLong("modificationDate", model.getEndMillis());
        return document;
    }

    public static List<Plan> fromDocumentList(JsonArray root) {
        if (root == null) {
            return null;
        }
        List<Plan> models = new ArrayList<Plan>();
        for (int i = 0; i < root.size(); i++) {
            JsonObject record = root.getObject(i);
            models.add(PlanConverter.fromDocument(record));
        }
        // The returned list is read-only; one invalid record throws from validate and no list is
        // returned.
        return Collections.unmodifiableList(models);
    }

    public static Plan fromDocument(JsonObject root) {
        if (root == null) {
            return null;
        }
        PlanImpl builder = new PlanImpl();
        builder.setFloorPlan(FloorPlanConverter.fromJson(root.getObject("floorPlan")));
        builder.setUndoStack(UndoStackConverter.fromJson(root.getObject("undoStack")));
        builder.setProjectId(root.getNullableString("projectId"));
        // Null is passed as EnumLookup's fallback; a lookup that yields null then fails validate
        // on measurementSystem.
        builder.setMeasurementSystem(EnumLookup.fromKey(root.getString("measurementSystem"), MeasurementSystem2.values(), null));
        builder.setUniqueId(root.getNullableString("uniqueId"));
        builder.setCreationDate(root.getLong("creationDate"));
        builder.setModificationDate(root.getLong("modificationDate"));
        // Throws SCRATCHModelNullFieldException when any field except undoStack is null after
        // parsing.
        return builder.self().validate();
    }

    @Override
    public Plan parse(JsonValue value) {
        return PlanConverter.fromDocument(value.asObject());
    }

    @Override
    public String serialize( Plan plan) {
        return PlanConverter.toDocument(plan).toString();
    }
}
