/*
 * Converts a multi-choice quantity selection to and from a JSON object that holds one "choices"
 * array. CodeQuantitySerializer handles the array items.
 */
package app.survey2;

import configuration.AppConfiguration;

import json.JsonObject;
import json.MutableJsonObject;

import util.ModelMapper;

public class MultiChoiceQuantityAnswerMapperKt {
    public static JsonObject toMap(OptionSummary.SelectionSource selectionSource) {
        return toMap(selectionSource, AppConfiguration.getJsonFactory().createObject());
    }
    public static JsonObject toMap(OptionSummary.SelectionSource selectionSource, MutableJsonObject result) {
        // Runs before the null check, so result is validated even when null is returned.
        ModelMapper.validate(result);
        if (selectionSource == null) return null;

        result.putArray("choices", CodeQuantitySerializer.toArray(selectionSource.getEntries()));

        return result;
    }

    public static OptionSummary.SelectionSource fromMap(JsonObject map) {
        if (map == null) return null;

        MultiChoiceQuantityAnswer.MultiChoiceQuantityAnswerData model = new MultiChoiceQuantityAnswer.MultiChoiceQuantityAnswerData();
        model.setChoices(CodeQuantitySerializer.parseArray(map.getArray("choices")));

        // validate throws when parsing yields null choices, so such input fails here instead of
        // producing an answer.
        return model.build().validate();
    }

}
