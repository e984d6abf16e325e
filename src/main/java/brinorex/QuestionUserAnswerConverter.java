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
 * The converter of the QuestionUserAnswer.
 */
public class QuestionUserAnswerConverter extends BodySerializer<UserAnswer> {
  /**
   * A convenience method used to convert a list of QuestionUserAnswer to a json array.
   * This methode dealing with nullability.
   *
   * @param originals The list of questionUserAnswer.
   * @return The JsonArray.
   */
  public static JsonArray toJsonArray(List<UserAnswer> originals) {
    // A null list maps to null rather than to an empty array; an empty list gives an empty array.
    if (originals == null) return null;

    MutableJsonArray converted = AppConfiguration.getJsonFactory().createArray();
    for (UserAnswer original : originals) {
      converted.addObject(toJsonObject(original));
    }
    return converted;
  }

  /**
   * A convenience method used to convert a QuestionUserAnswer to a json object.
   * This picks the json factory from the application configuration.
   *
   * @param original The questionUserAnswer.
   * @return The JsonObject.
   */
  public static JsonObject toJsonObject(UserAnswer original) {
    return QuestionUserAnswerConverter.populateJson(
        original,
        AppConfiguration.getJsonFactory().createObject()
    );
  }

  /**
   * A convenience method used to convert a QuestionUserAnswer to a provided json object.
   * This gets prepared and populated with data from the provided QuestionUserAnswer and then provides it as an object.
   *
   * @param original     The questionUserAnswer.
   * @param preparedJson The json object to populate.
   * @return The JsonObject.
   */
  public static JsonObject populateJson(UserAnswer original, MutableJsonObject preparedJson) {
    // Preparation runs before the null check, so the supplied object is prepared even when
    // original is null and null is returned.
    ModelMapper.prepare(preparedJson);
    if (original == null) return null;
    // Codes are written as they are; nothing is checked on the way out, so null codes go through
    // putString unchanged.
    preparedJson.putString("questionCode", original.getQuestionCode());
    preparedJson.putString("answerCode", original.getAnswerCode());

    return preparedJson;
  }

  /**
   * A convenience method used to convert a json array to a list of QuestionUserAnswers.
   * This method is dealing with nullability.
   *
   * @param original The JsonArray which represents a list of QuestionUserAnswer.
   * @return The List of UserAnswer (questionUserAnswer).
   */
  @SuppressWarnings("WeakerAccess")
  public static List<UserAnswer> fromJsonArray(JsonArray original) {
    if (original == null) return null;

    List<UserAnswer> list = new ArrayList<>();
    for (int i = 0; i < original.size(); i++) {
      list.add(fromJsonObject(original.getObject(i)));
    }
    // Read-only result: callers that need to add or remove answers must copy it first.
    return Collections.unmodifiableList(list);
  }

  /**
   * A convenience method used to convert a json object back into a questionUserAnswer.
   * This method is dealing with nullability.
   *
   * @param original The JsonObject representing a questionUserAnswer object.
   * @return The questionUserAnswer once it got converted.
   */
  @SuppressWarnings("WeakerAccess")
  public static UserAnswer fromJsonObject(JsonObject original) {
    if (original == null) return null;

    QuestionUserAnswer answer = new QuestionUserAnswer();

    answer.setQuestionCode(original.getNullableString("questionCode"));
    answer.setAnswerCode(original.getNullableString("answerCode"));
    answer.self();
    // Unlike the other converters in this package, this one validates. An object missing either
    // code throws SCRATCHModelNullFieldException instead of yielding a partial answer.
    return answer.validate();
  }

  /**
   * Implementation of BodySerializer->parse, use it to convert json to model.
   *
   * @param jsonValue The json value which contains body data.
   * @return The questionUserAnswer.
   */
  @Override
  public UserAnswer parse(JsonValue jsonValue) {
    // jsonValue must be non-null, since asObject is called on it directly.
    return QuestionUserAnswerConverter.fromJsonObject(jsonValue.asObject());
  }

  /**
   * Implementation of BodySerializer->serialize, use it to convert model to json.
   *
   * @param original The questionUserAnswer.
   * @return The json string that represents a body of the questionUserAnswer.
   */
  @Override
  public String serialize(UserAnswer original) {
    // original must be non-null, because toJsonObject returns null for it and toString is then
    // called on the result.
    return QuestionUserAnswerConverter.toJsonObject(original).toString();
  }
}
