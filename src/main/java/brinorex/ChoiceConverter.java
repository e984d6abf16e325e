package brinorex;

import app.http.BodySerializer;
import app.util.ListArrayBridge;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;
import util.ModelMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The converter of the Choice.
 */
public class ChoiceConverter extends BodySerializer<Choice> {
  /**
   * A convenience method used to convert a list of Choice to a json array.
   * This methode dealing with nullability.
   *
   * @param originals The list of choice.
   * @return The JsonArray.
   */
  public static JsonArray toJsonArray(List<Choice> originals) {
    // A null list maps to null, not to an empty array; an empty list gives an empty array.
    if (originals == null) return null;

    MutableJsonArray converted = AppConfiguration.getJsonFactory().createArray();
    for (Choice original : originals) {
      converted.addObject(toJsonObject(original));
    }
    return converted;
  }

  /**
   * A convenience method used to convert a Choice to a json object.
   * This picks the json factory from the application configuration.
   *
   * @param original The choice.
   * @return The JsonObject.
   */
  public static JsonObject toJsonObject(Choice original) {
    // Returns null for a null choice, because populateJson does.
    return ChoiceConverter.populateJson(
        original,
        AppConfiguration.getJsonFactory().createObject()
    );
  }

  /**
   * A convenience method used to convert a Choice to a provided json object.
   * This gets prepared and populated with data from the provided Choice and then provides it as an object.
   *
   * @param original     The choice.
   * @param preparedJson The json object to populate.
   * @return The JsonObject.
   */
  public static JsonObject populateJson(Choice original, MutableJsonObject preparedJson) {
    // Preparation runs before the null check, so the supplied object is prepared even when null is
    // returned.
    ModelMapper.prepare(preparedJson);
    if (original == null) return null;
    // These keys must match the ones read in fromJsonObject, or a round trip drops those fields.
    preparedJson.putString("code", original.getCode());
    preparedJson.putString("headline", original.getHeadline());
    preparedJson.putString("descriptionText", original.getDescriptionText());
    preparedJson.putString("previewImageUrl", original.getPreviewImageUrl());
    preparedJson.putString("nextStep", original.getNextStep());
    // Both string lists go through ListArrayBridge, and fromJsonObject reads them back the same
    // way under the same keys.
    preparedJson.putArray("obstacles", ListArrayBridge.toArray(original.getObstacles()));
    preparedJson.putArray("highlightedOnSelectedChoices", ListArrayBridge.toArray(original.getHighlightedOnSelectedChoices()));

    return preparedJson;
  }

  /**
   * A convenience method used to convert a json array to a list of Choices.
   * This method is dealing with nullability.
   *
   * @param original The JsonArray which represents a list of Choice.
   * @return The List of Choice (choice).
   */
  @SuppressWarnings("WeakerAccess")
  public static List<Choice> fromJsonArray(JsonArray original) {
    if (original == null) return null;

    List<Choice> list = new ArrayList<>();
    for (int i = 0; i < original.size(); i++) {
      list.add(fromJsonObject(original.getObject(i)));
    }
    // Read-only result. Step.setChoices keeps it as it is, so choices cannot be added to or
    // removed from such a step.
    return Collections.unmodifiableList(list);
  }

  /**
   * A convenience method used to convert a json object back into a choice.
   * This method is dealing with nullability.
   *
   * @param original The JsonObject representing a choice object.
   * @return The choice once it got converted.
   */
  @SuppressWarnings("WeakerAccess")
  public static Choice fromJsonObject(JsonObject original) {
    // No validation: any missing key simply leaves its field null.
    if (original == null) return null;

    brinorex.StepChoice choice = new brinorex.StepChoice();
    choice.setCode(original.getNullableString("code"));
    choice.setHeadline(original.getNullableString("headline"));
    choice.setDescriptionText(original.getNullableString("descriptionText"));
    choice.setPreviewImageUrl(original.getNullableString("previewImageUrl"));
    choice.setNextStep(original.getNullableString("nextStep"));
    choice.setObstacles(ListArrayBridge.toList(original.getArray("obstacles")));
    choice.setHighlightedOnSelectedChoices(ListArrayBridge.toList(original.getArray("highlightedOnSelectedChoices")));
    return choice.self();
  }

  /**
   * Implementation of BodySerializer->parse, use it to convert json to model.
   *
   * @param jsonValue The json value which contains body data.
   * @return The choice.
   */
  @Override
  public Choice parse(JsonValue jsonValue) {
    // jsonValue must be non-null, since asObject is called on it directly.
    return ChoiceConverter.fromJsonObject(jsonValue.asObject());
  }

  /**
   * Implementation of BodySerializer->serialize, use it to convert model to json.
   *
   * @param original The choice.
   * @return The json string that represents a body of the choice.
   */
  @Override
  public String serialize(Choice original) {
    // original must be non-null; toJsonObject returns null for it and toString would then fail.
    return ChoiceConverter.toJsonObject(original).toString();
  }
}
