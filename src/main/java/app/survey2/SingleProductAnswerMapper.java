/*
 * Converts SKU answer data to and from JSON under the single key skuCode, and validates the data
 * when reading it in.
 */
package app.survey2;

import configuration.AppConfiguration;
import json.JsonObject;
import json.MutableJsonObject;
import util.ModelMapper;

public class SingleProductAnswerMapper {
    public static JsonObject toJson(SkuChoiceAnswerBase.SkuChoiceAnswerData data) {
        return populateJson(data, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject populateJson(SkuChoiceAnswerBase.SkuChoiceAnswerData data, MutableJsonObject json) {
        // json goes to ModelMapper.requireNonNull before data is looked at; null data then returns
        // null and writes nothing.
        ModelMapper.requireNonNull(json);
        if (data == null) {
            return null;
        }

        json.putString("skuCode", data.getCode());

        return json;
    }

    public static SkuChoiceAnswerBase.SkuChoiceAnswerData fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }

        SingleProductAnswer.SingleProductAnswerData data = new SingleProductAnswer.SingleProductAnswerData();
        data.setSkuCode(json.getNullableString("skuCode"));
        // build returns the same object, so its result is not needed; validate then throws
        // SCRATCHModelNullFieldException if skuCode was read as null.
        data.build();
        return data.validate();
    }
}
