/*
 * Converts a multi-SKU quantity answer to and from a JSON object whose "choices" key holds the
 * item array. toNode makes a fresh object from the configured JSON factory and passes it to
 * writeInto, and fromNode reads the same key back, so the two directions stay paired. The work on
 * each item is delegated to QuantityItemMapper.
 */
package app.survey2;

import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.MutableJsonObject;
import util.ModelMapper;

import java.util.List;

public class ChoiceAnswerMapper {
    public ChoiceAnswerMapper() {
    }

    public static JsonObject toNode(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData response) {
        MutableJsonObject obj = AppConfiguration.getJsonFactory().createObject();
        return writeInto(response, obj);
    }

    public static JsonObject writeInto(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData multiSkuQuantityAnswerData, MutableJsonObject contextNode) {
        // The target node goes through ModelMapper.validate before the null check, so this step
        // runs even when the answer is null and null is returned.
        ModelMapper.validate(contextNode);
        if (multiSkuQuantityAnswerData == null) {
            return null;
        }
        JsonArray nullable = QuantityItemMapper.toArrayNode(multiSkuQuantityAnswerData.getItems());
        contextNode.putArray("choices", nullable);
        return contextNode;
    }

    public static MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerData fromNode(JsonObject node) {
        if (node == null) {
            return null;
        }
        MultiSkuQuantityAnswer.MultiSkuQuantityAnswerData answer = new MultiSkuQuantityAnswer.MultiSkuQuantityAnswerData();
        List<MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem> nullable = QuantityItemMapper.fromArrayNode(node.getArray("choices"));
        answer.setChoices(nullable);
        answer.build();
        return answer.validate();
    }
}
