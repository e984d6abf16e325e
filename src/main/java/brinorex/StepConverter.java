package brinorex;

import app.http.BodySerializer;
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
 * The converter of the Step.
 */
public class StepConverter extends BodySerializer<AbstractStep> {
  /**
   * A convenience method used to convert a list of Step to a json array.
   * This methode dealing with nullability.
   *
   * @param originals The list of step.
   * @return The JsonArray.
   */
  public static JsonArray toJsonArray(List<AbstractStep> originals) {
    // A null list maps to null, not to an empty array; an empty list gives an empty array.
    if (originals == null) return null;

    MutableJsonArray converted = AppConfiguration.getJsonFactory().createArray();
    for (AbstractStep original : originals) {
      converted.addObject(toJsonObject(original));
    }
    return converted;
  }

  /**
   * A convenience method used to convert a Step to a json object.
   * This picks the json factory from the application configuration.
   *
   * @param original The step.
   * @return The JsonObject.
   */
  public static JsonObject toJsonObject(AbstractStep original) {
    return StepConverter.populateJson(
        original,
        AppConfiguration.getJsonFactory().createObject()
    );
  }

  /**
   * A convenience method used to convert a Step to a provided json object.
   * This gets prepared and populated with data from the provided Step and then provides it as an object.
   *
   * @param original     The step.
   * @param preparedJson The json object to populate.
   * @return The JsonObject.
   */
  public static JsonObject populateJson(AbstractStep original, MutableJsonObject preparedJson) {
    // Preparation runs before the null check, so preparedJson is prepared even when null is
    // returned for a null step.
    ModelMapper.prepare(preparedJson);
    if (original == null) return null;
    // These keys must match the ones read in fromJsonObject, or a round trip drops those fields.
    preparedJson.putString("code", original.getCode());
    preparedJson.putString("headline", original.getHeadline());
    preparedJson.putString("tooltipText", original.getTooltipText());

    // Choices are nested through ChoiceConverter; a null choice list is passed on as null.
    preparedJson.putArray("choices", ChoiceConverter.toJsonArray(original.getChoices()));

    return preparedJson;
  }

  /**
   * A convenience method used to convert a json array to a list of Steps.
   * This method is dealing with nullability.
   *
   * @param original The JsonArray which represents a list of Step.
   * @return The List of Step (step).
   */
  @SuppressWarnings("WeakerAccess")
  public static List<AbstractStep> fromJsonArray(JsonArray original) {
    if (original == null) return null;

    List<AbstractStep> list = new ArrayList<>();
    for (int i = 0; i < original.size(); i++) {
      list.add(fromJsonObject(original.getObject(i)));
    }
    // Read-only result, and Response.setSteps keeps it as given.
    return Collections.unmodifiableList(list);
  }

  /**
   * A convenience method used to convert a json object back into a step.
   * This method is dealing with nullability.
   *
   * @param original The JsonObject representing a step object.
   * @return The step once it got converted.
   */
  @SuppressWarnings("WeakerAccess")
  public static AbstractStep fromJsonObject(JsonObject original) {
    // No validation: missing keys leave their fields null, and the choice list, when present, is
    // read-only.
    if (original == null) return null;

    brinorex.Step step = new brinorex.Step();
    step.setCode(original.getNullableString("code"));
    step.setHeadline(original.getNullableString("headline"));
    step.setTooltipText(original.getNullableString("tooltipText"));

    step.setChoices(ChoiceConverter.fromJsonArray(original.getArray("choices")));
    return step.self();
  }

  /**
   * Implementation of BodySerializer->parse, use it to convert json to model.
   *
   * @param jsonValue The json value which contains body data.
   * @return The step.
   */
  @Override
  public AbstractStep parse(JsonValue jsonValue) {
    // jsonValue must be non-null, since asObject is called on it directly.
    return StepConverter.fromJsonObject(jsonValue.asObject());
  }

  /**
   * Implementation of BodySerializer->serialize, use it to convert model to json.
   *
   * @param original The step.
   * @return The json string that represents a body of the step.
   */
  @Override
  public String serialize(AbstractStep original) {
    // original must be non-null; toJsonObject returns null for it and toString would then fail.
    return StepConverter.toJsonObject(original).toString();
  }
}
