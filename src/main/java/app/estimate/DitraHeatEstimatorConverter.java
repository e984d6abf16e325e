/*
 * Converts DitraHeatEstimator and its StaticValues to and from JSON, handing answers, cloud data
 * and product lists to their own converters. Reading builds a MutableDitraHeatEstimator, fills
 * null lists with defaults and then validates. The nested StaticValuesConverter parses and
 * validates the static values within that same pass. Writing uses the same keys, so the output of
 * toJson can be read back by fromJson.
 */
package app.estimate;

import app.http.BodySerializer;
import app.cloud.CloudDataAdapter;
import app.plan.MeasurementSystem2;
import checkout.ProductEntryConverter;
import configuration.AppConfiguration;
import enums.EnumLookup;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import brinorex.QuestionUserAnswerConverter;
import util.Preconditions;

public class DitraHeatEstimatorConverter extends BodySerializer<DitraHeatEstimator> {
    static public JsonObject toJson(DitraHeatEstimator model) {
        return writeJson(model, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * The target must be non-null even when the model is null, and a null model returns null. A
     * null staticValues is passed to putObject as the null its converter returns.
     */
    static public JsonObject writeJson(DitraHeatEstimator model, MutableJsonObject json) {
        Preconditions.checkNotNull(json);
        if (model == null) { return null; }

        json.putArray("questionUserAnswers", QuestionUserAnswerConverter.toJsonArray(model.getQuestionUserAnswers()));
        json.putObject("staticValues", StaticValuesConverter.toJson(model.getStaticValues()));
        json.putObject("cloudData", CloudDataAdapter.toJson(model.getCloudData()));
        json.putArray("staticRecommendedProducts", ProductEntryConverter.toArray(model.getStaticRecommendedProducts()));
        return json;
    }

    static public DitraHeatEstimator fromJson(JsonObject json) {
        if (json == null) { return null; }
        MutableDitraHeatEstimator mutableDitraHeatEstimator = new MutableDitraHeatEstimator();
        mutableDitraHeatEstimator.setQuestionUserAnswers(QuestionUserAnswerConverter.fromJsonArray(json.getArray("questionUserAnswers")));
        mutableDitraHeatEstimator.setStaticValues(StaticValuesConverter.fromJson(json.getObject("staticValues")));
        mutableDitraHeatEstimator.setCloudData(CloudDataAdapter.fromJson(json.getObject("cloudData")));
        mutableDitraHeatEstimator.setStaticRecommendedProducts(ProductEntryConverter.fromArray(json.getArray("staticRecommendedProducts")));
        final MutableDitraHeatEstimator mutableDitraHeatEstimatorLocal = mutableDitraHeatEstimator;
        // fillDefaults runs before validate so that a null questionUserAnswers list is replaced
        // with a default list before the null check. validate throws
        // SCRATCHModelNullFieldException only if that list is still null.
        mutableDitraHeatEstimatorLocal.fillDefaults();
        final MutableDitraHeatEstimator model = mutableDitraHeatEstimatorLocal;
        return model.validate();
    }

    @Override
    public DitraHeatEstimator parse(JsonValue node) {
        return fromJson(node.asObject());
    }

    @Override
    public String serialize(DitraHeatEstimator object) {
        return toJson(object).toString();
    }

    static public class StaticValuesConverter {
        static public JsonObject toJson(DitraHeatEstimator.StaticValues model) {
            return writeJson(model, AppConfiguration.getJsonFactory().createObject());
        }

        static public JsonObject writeJson(DitraHeatEstimator.StaticValues model, MutableJsonObject json) {
            Preconditions.checkNotNull(json);
            if (model == null) { return null; }

            // measurementSystem must be non-null here because its key is read directly. The four
            // doubles are written as plain numbers.
            json.putString("measurementSystem", model.getMeasurementSystem().getKey());
            json.putDouble("tiledArea", model.getTiledArea());
            json.putDouble("heatedArea", model.getHeatedArea());
            json.putDouble("showerBenchArea", model.getShowerBenchArea());
            json.putDouble("thermostatShowerDistance", model.getThermostatShowerDistance());
            return json;
        }

        static public DitraHeatEstimator.StaticValues fromJson(JsonObject json) {
            if (json == null) { return null; }
            MutableDitraHeatEstimator.MutableStaticValues mutableStaticValues = new MutableDitraHeatEstimator.MutableStaticValues();
            // Null is passed as the lookup's fallback. Whenever the result is null, validate below
            // throws, rejecting the whole StaticValues.
            mutableStaticValues.setMeasurementSystem(EnumLookup.fromKey(json.getString("measurementSystem"), MeasurementSystem2.values(), null));
            mutableStaticValues.setTiledArea(json.getDouble("tiledArea"));
            mutableStaticValues.setHeatedArea(json.getDouble("heatedArea"));
            mutableStaticValues.setShowerBenchArea(json.getDouble("showerBenchArea"));
            mutableStaticValues.setThermostatShowerDistance(json.getDouble("thermostatShowerDistance"));
            final MutableDitraHeatEstimator.MutableStaticValues mutableStaticValuesLocal = mutableStaticValues;
            // build() returns the same instance, so the object validated is the one just filled.
            mutableStaticValuesLocal.build();
            final MutableDitraHeatEstimator.MutableStaticValues model = mutableStaticValuesLocal;
            return model.validate();
        }
    }
}
