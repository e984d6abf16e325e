/*
 * Converts selected choices to and from a JSON object holding a "codes" array, bridging between
 * list and array with ListArrayBridge. A null model or a null JSON object gives null in either
 * direction.
 */
package app.survey2;

import app.util.ListArrayBridge;
import configuration.AppConfiguration;
import json.JsonObject;
import json.MutableJsonObject;
import util.ModelMapper;

public class MultipleChoiceAnswerSerializer {
    public static JsonObject serialize(ChoiceQuestionBase.SelectedChoices model) {
        return serializeInto(model,AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject serializeInto(ChoiceQuestionBase.SelectedChoices data, MutableJsonObject json) {
        ModelMapper.validate(json);
        if (data == null) { return null; }

        json.putArray("codes",ListArrayBridge.toArray(data.getChoices()));
        return json;
    }

    public static ChoiceQuestionBase.SelectedChoices deserialize(JsonObject json) {
        if (json == null) { return null; }

        // Builds a MultipleChoiceAnswerData directly and runs its build(), which throws if the
        // list read from "codes" is null.
        MultipleChoiceAnswer.MultipleChoiceAnswerData data = new MultipleChoiceAnswer.MultipleChoiceAnswerData();
        data.setCodes(ListArrayBridge.toList(json.getArray("codes")));
        data.self();

        return data.build();
    }
}
