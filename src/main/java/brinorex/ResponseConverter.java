package brinorex;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.ModelMapper;

/**
 * The converter of the Response.
 */
public class ResponseConverter extends BodySerializer<AbstractResponse> {
  /**
   * A convenience method used to convert a Response to a json object.
   * This picks the json factory from the application configuration.
   *
   * @param original The response.
   * @return The JsonObject.
   */
  public static JsonObject toJson(AbstractResponse original) {
    return ResponseConverter.writeInto(
        original,
        AppConfiguration.getJsonFactory().createObject());
  }

  /**
   * A convenience method used to convert a Response to a provided json object.
   * This gets prepared and populated with data from the provided Response and then provides it as an object.
   *
   * @param original     The response.
   * @param preparedJson The json object to populate.
   * @return The JsonObject.
   */
  public static JsonObject writeInto(AbstractResponse original, MutableJsonObject preparedJson) {
    // Preparation happens before the null check, so preparedJson is prepared even when null is
    // returned for a null response.
    ModelMapper.prepare(preparedJson);
    if (original == null) return null;
    preparedJson.putString("initialStep", original.getInitialStep());

    // Steps, and through StepConverter their choices, are written as nested arrays; a null step
    // list is handed on as null.
    preparedJson.putArray("steps", StepConverter.toJsonArray(original.getSteps()));

    return preparedJson;
  }

  /**
   * A convenience method used to convert a json object back into a response.
   * This method is dealing with nullability.
   *
   * @param original The JsonObject representing a response object.
   * @return The response once it got converted.
   */
  @SuppressWarnings("WeakerAccess")
  public static AbstractResponse fromJson(JsonObject original) {
    // No validation here: a missing initialStep simply stays null.
    if (original == null) return null;

    Response response = new Response();
    response.setInitialStep(original.getNullableString("initialStep"));

    // The resulting step list is read-only because StepConverter.fromJsonArray wraps it.
    response.setSteps(StepConverter.fromJsonArray(original.getArray("steps")));
    return response.self();
  }

  /**
   * Implementation of BodySerializer->parse, use it to convert json to model.
   *
   * @param jsonValue The json value which contains body data.
   * @return The response.
   */
  @Override
  public AbstractResponse parse(JsonValue jsonValue) {
    return ResponseConverter.fromJson(jsonValue.asObject());
  }

  /**
   * Implementation of BodySerializer->serialize, use it to convert model to json.
   *
   * @param original The response.
   * @return The json string that represents a body of the response.
   */
  @Override
  public String serialize(AbstractResponse original) {
    // original must be non-null, because toJson returns null for it and toString would then be
    // called on null.
    return ResponseConverter.toJson(original).toString();
  }
}
