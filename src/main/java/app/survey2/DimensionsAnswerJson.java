/*
 * Converts measurement answer data to and from JSON using the keys measurementSystem and surfaces,
 * delegating each field to its own mapper. fromJson builds a DimensionsAnswerData and validates
 * it, so it returns data with both fields set, returns null for null input, or throws.
 */
package app.survey2;

import app.survey2.MeasurementQuestion.MeasurementQuestionData;

import configuration.AppConfiguration;

import json.JsonObject;
import json.MutableJsonObject;

import util.ModelMapper;

public class DimensionsAnswerJson
{

    public static JsonObject toJson(MeasurementQuestionData val) {
        // Writes into a new object from the app's configured JSON factory.
        return toJson(val, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * Fills the given object and returns it; a null val returns null without writing anything. The
     * jsonObject check runs before val is tested.
     */
    public static JsonObject toJson(MeasurementQuestionData val, MutableJsonObject jsonObject) {
        ModelMapper.requireNonNull(jsonObject);
        if (val == null) {
            return null;
        } else {
            jsonObject.putObject("measurementSystem", DimensionMeasurementSystemMapper.toJson(val.getSystem()));
            jsonObject.putArray("surfaces", MeasurementMapper.toJsonList(val.getMeasurements()));
            return jsonObject;
        }
    }

    public static MeasurementQuestionData fromJson(JsonObject json) {
        if (json == null) {
            return null;
        } else {
            DimensionsAnswer.DimensionsAnswerData dataImpl = new DimensionsAnswer.DimensionsAnswerData();
            dataImpl.setMeasurementSystem(DimensionMeasurementSystemMapper.fromJson(json.getObject("measurementSystem")));
            dataImpl.setSurfaces(MeasurementMapper.fromJsonList(json.getArray("surfaces")));
            // build returns the same instance, and its result is not needed here. validate then
            // throws SCRATCHModelNullFieldException if either mapper produced null.
            dataImpl.build();
            return dataImpl.validate();
        }
    }
}
