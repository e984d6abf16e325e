/*
 * Converts single-choice answer data to and from a JSON object with a single "code" key. Reading
 * validates the result, so a JSON object whose code comes back null makes fromJson throw.
 */
package app.survey2;

import configuration.AppConfiguration;

import json.JsonObject;
import json.MutableJsonObject;

import util.ModelMapper;

public class SingleChoiceAnswerJson
{

    public static JsonObject toJson(SingleChoiceAnswerBase.SingleChoiceAnswerData val) {
        return toJson(val, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * Writes the code into the given object and returns it; a null val returns null and writes
     * nothing. The jsonObject check runs before val is tested.
     */
    public static JsonObject toJson(SingleChoiceAnswerBase.SingleChoiceAnswerData val, MutableJsonObject jsonObject) {
        ModelMapper.requireNonNull(jsonObject);
        if (val == null) {
            return null;
        } else {
            jsonObject.putString("code", val.getCode());
            return jsonObject;
        }
    }

    public static SingleChoiceAnswerBase.SingleChoiceAnswerData fromJson(JsonObject json) {
        if (json == null) {
            return null;
        } else {
            SingleChoiceAnswer.SingleChoiceAnswerDataImpl dataImpl = new SingleChoiceAnswer.SingleChoiceAnswerDataImpl();
            dataImpl.setCode(json.getNullableString("code"));
            // build returns the same instance, and its result is not needed here. validate throws
            // SCRATCHModelNullFieldException when getNullableString gave a null code.
            dataImpl.build();
            return dataImpl.validate();
        }
    }
}
