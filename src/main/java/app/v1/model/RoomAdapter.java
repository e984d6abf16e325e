/*
 * Converts rooms, singly or as lists, to and from JSON. Writing reads every Room accessor into a
 * mutable JSON object; reading fills a V1Room from the same keys, applies defaults and then
 * validates, so both directions depend on matching key names. Nested values such as the floor
 * plan, undo stack, answers and products are handed to their own converters.
 */
package app.v1.model;

import app.floorplan4.FloorPlanConverter;
import app.floorplan4.UndoStackConverter;
import app.http.BodySerializer;
import app.plan.PlanFieldReader;
import app.plan.PlanType;
import app.product3.AddedProductListAdapter;
import brinorex.QuestionUserAnswerConverter;

import util.Preconditions;

import configuration.AppConfiguration;

import enums.EnumLookup;

import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomAdapter extends BodySerializer<Room> {

    /**
     * Shared reader that turns the measurementSystem key into a MeasurementSystem2 while reading.
     */
    private static PlanFieldReader measurementSystemReader = new PlanFieldReader();
    /**
     * A null list gives null; otherwise each element is written through toJson into a new array,
     * keeping list order.
     */
    public static JsonArray toJsonArray(List<Room> from) {
        if (from == null) {
            return null;
        }

        MutableJsonArray to = AppConfiguration.getJsonFactory().createArray();
        for(Room fromItem : from) {
            to.addObject(toJson(fromItem));
        }

        return to;
    }

    public static JsonObject toJson(Room from) {
        return RoomAdapter.writeRoom(from, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * The target must not be null. The two enum-like fields are written by key, so
     * measurementSystem and applicationType must be non-null here or getKey throws.
     */
    public static JsonObject writeRoom(Room from, MutableJsonObject to) {
        Preconditions.checkNotNull(to);
        if (from == null) {
            return null;
        }

        to.putString("uniqueId", from.getUniqueId());
        to.putString("projectId", from.getProjectId());
        to.putString("name", from.getName());
        to.putString("note", from.getNote());
        to.putLong("creationDate", from.getCreationDate());
        to.putLong("modificationDate", from.getModificationDate());
        to.putObject("floorPlan", FloorPlanConverter.toJson(from.getFloorPlan()));
        to.putString("measurementSystem", from.getMeasurementSystem().getKey());
        to.putString("applicationType", from.getApplicationType().getKey());
        to.putObject("undoStack", UndoStackConverter.toJson(from.getUndoStack()));
        to.putArray("questionUserAnswers", QuestionUserAnswerConverter.toJsonArray(from.getQuestionUserAnswers()));
        to.putObject("addedProductList", AddedProductListAdapter.toDataObject(from.getAddedProductList()));

        return to;
    }

    /**
     * Reads objects by index, so the result keeps the input order. The returned list is
     * unmodifiable, and adding to it throws UnsupportedOperationException.
     */
    public static List<Room> fromJsonArray(JsonArray from) {
        if (from == null) {
            return null;
        }
        List<Room> to = new ArrayList<Room>();
        for(int i = 0; i < from.size(); i++) {
            to.add(fromJson(from.getObject(i)));
        }
        return Collections.unmodifiableList(to);
    }

    /**
     * Text fields use nullable reads, so absent keys become null; validate at the end then rejects
     * the required ones.
     */
    public static Room fromJson(JsonObject from) {
        if (from == null) {
            return null;
        }
        V1Room to = new V1Room();

        to.setUniqueId(from.getNullableString("uniqueId"));
        to.setProjectId(from.getNullableString("projectId"));
        to.setName(from.getNullableString("name"));
        to.setNote(from.getNullableString("note"));
        to.setCreationDate(from.getLong("creationDate"));
        to.setModificationDate(from.getLong("modificationDate"));
        to.setFloorPlan(FloorPlanConverter.fromJson(from.getObject("floorPlan")));
        to.setMeasurementSystem(measurementSystemReader.readMeasurementSystem(from, "measurementSystem"));
        // An unknown or absent key falls back to null here, and withDefaults below replaces a null
        // value.
        to.setApplicationType(EnumLookup.fromKey(from.getString("applicationType"), PlanType.values(), null));
        to.setUndoStack(UndoStackConverter.fromJson(from.getObject("undoStack")));
        to.setQuestionUserAnswers(QuestionUserAnswerConverter.fromJsonArray(from.getArray("questionUserAnswers")));
        to.setAddedProductList(AddedProductListAdapter.fromDataObject(from.getObject("addedProductList")));
        // Must run before validate: it fills a null applicationType with the value read for
        // FLOOR_WARMING before the required-field check.
        to.withDefaults();

        return to.validate();
    }

    @Override
    public Room parse(JsonValue jsonValue) {
        return fromJson(jsonValue.asObject());
    }

    @Override
    public String serialize(Room value) {
        return toJson(value).toString();
    }
}
