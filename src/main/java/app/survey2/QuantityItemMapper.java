/*
 * Converts lists of multi-SKU quantity answer items to and from JSON arrays, with one object per
 * item under the keys "code", "quantity" and "skuCode". toArrayNode and fromArrayNode walk the
 * list or array in order and hand each element to toNode/writeItem or readItem, so element order
 * is kept in both directions. A null list, array or item gives null instead of an exception.
 */
package app.survey2;

import json.JsonArray;
import json.JsonObject;
import json.MutableJsonArray;
import json.MutableJsonObject;
import configuration.AppConfiguration;
import util.ModelMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuantityItemMapper {
    public QuantityItemMapper() {
    }

    public static JsonArray toArrayNode(List<MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem> list) {
        if (list == null) {
            return null;
        }
        MutableJsonArray arr = AppConfiguration.getJsonFactory().createArray();
        for (MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem item : list) {
            arr.addObject(toNode(item));
        }
        return arr;
    }

    public static JsonObject toNode(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem multiSkuQuantityAnswerItem) {
        MutableJsonObject obj = AppConfiguration.getJsonFactory().createObject();
        return writeItem(multiSkuQuantityAnswerItem, obj);
    }

    public static JsonObject writeItem(MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem multiSkuQuantityAnswerItem, MutableJsonObject contextNode) {
        // As in ChoiceAnswerMapper, the node is validated before the null-item check.
        ModelMapper.validate(contextNode);
        if (multiSkuQuantityAnswerItem == null) {
            return null;
        }
        contextNode.putString("code", multiSkuQuantityAnswerItem.getCode());
        contextNode.putInteger("quantity", multiSkuQuantityAnswerItem.getQuantity());
        contextNode.putString("skuCode", multiSkuQuantityAnswerItem.getSkuCode());
        return contextNode;
    }

    public static List<MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem> fromArrayNode(JsonArray node) {
        if (node == null) {
            return null;
        }
        List<MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem> list = new ArrayList<>();
        for (int i = 0; i < node.size(); i++) {
            list.add(readItem(node.getObject(i)));
        }
        // The returned list cannot be modified. An element for which getObject returns null
        // becomes a null item in the list.
        return Collections.unmodifiableList(list);
    }

    public static MultiSkuQuantityAnswerBase.MultiSkuQuantityAnswerItem readItem(JsonObject node) {
        if (node == null) {
            return null;
        }
        MultiSkuQuantityAnswer.MultiSkuQuantityAnswerDataItem answer = new MultiSkuQuantityAnswer.MultiSkuQuantityAnswerDataItem();
        answer.setCode(node.getNullableString("code"));
        // Quantity is read with getInteger, while both codes are read with getNullableString.
        answer.setQuantity(node.getInteger("quantity"));
        answer.setSkuCode(node.getNullableString("skuCode"));
        answer.build();
        return answer.validate();
    }
}
