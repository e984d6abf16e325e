/*
 * Converts PreviousAnswer to and from JSON objects and arrays with the keys "question",
 * "questionCode", "questionStepNumber", "answerLabels" and "answerData". The label list crosses
 * the JSON boundary through ListArrayBridge in both directions. Reading builds a
 * PreviousAnswerValue and then validates it, so a parsed answer always has all five fields
 * non-null or the call throws. List conversion maps each element through the single-object
 * methods.
 */
package app.survey2;

import app.http.BodySerializer;
import app.util.ListArrayBridge;
import util.ModelMapper;
import configuration.AppConfiguration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

public class PreviousAnswerMapper extends BodySerializer<PreviousAnswer> {
   public PreviousAnswerMapper() {
   }
   
   /**
    * A null list returns null. Each answer becomes one object in the same order through toJson.
    */
   public static JsonArray toJsonList(final List<PreviousAnswer> out) {
      if (out == null) {
         return null;
      }
      MutableJsonArray array = AppConfiguration.getJsonFactory().createArray();
      for (PreviousAnswer model : out) {
         array.addObject(PreviousAnswerMapper.toJson(model));
      }
      return array;
   }
   
   public static JsonObject writeJson(final PreviousAnswer model, final MutableJsonObject out) {
      ModelMapper.requireNonNull(out);
      
      // A null model returns null instead of out, which toJson passes back to its caller.
      if (model == null) {
         return null;
      }
      
      {
         final String value = model.getQuestion();
         out.putString("question", value);
      }
      
      {
         final String value = model.getQuestionCode();
         out.putString("questionCode", value);
      }
      
      {
         final Integer value = model.getQuestionStepNumber();
         out.putInteger("questionStepNumber", value);
      }
      
      {
         final List<String> value = model.getAnswerLabels();
         // The label list is turned into a JSON array by ListArrayBridge, the counterpart of
         // toList in fromJson.
         out.putArray("answerLabels", ListArrayBridge.toArray(value));
      }
      
      {
         final String value = model.getAnswerData();
         out.putString("answerData", value);
      }
      
      
      return out;
   }
   
   /**
    * A null array returns null; otherwise each element is parsed and validated by fromJson, so one
    * incomplete element makes the whole call throw. The returned list is unmodifiable.
    */
   public static List<PreviousAnswer> fromJsonList(final JsonArray array) {
      if (array == null) {
         return null;
      }
      List<PreviousAnswer> measurements = new ArrayList<>();
      for (int i = 0; i < array.size(); i++) {
         measurements.add(PreviousAnswerMapper.fromJson(array.getObject(i)));
      }
      return Collections.unmodifiableList(measurements);
   }
   
   public static JsonObject toJson(final PreviousAnswer model) {
      return PreviousAnswerMapper.writeJson(model, AppConfiguration.getJsonFactory().createObject());
   }
   
   public static PreviousAnswer fromJson(final JsonObject in) {
      if (in == null) {
         return null;
      }
      
      final PreviousAnswerValue value = new PreviousAnswerValue();
      {
         final String field = in.getNullableString("question");
         value.setQuestion(field);
      }
      
      {
         final String field = in.getNullableString("questionCode");
         value.setQuestionCode(field);
      }
      
      {
         final Integer field = in.getInteger("questionStepNumber");
         value.setQuestionStepNumber(field);
      }
      
      {
         final JsonArray array = in.getArray("answerLabels");
         // ListArrayBridge.toList rebuilds the label list; validate below rejects the answer if
         // this yields null.
         final List<String> field = ListArrayBridge.toList(array);
         value.setAnswerLabels(field);
      }
      
      {
         final String field = in.getNullableString("answerData");
         value.setAnswerData(field);
      }
      
      
      value.build();
      // validate throws SCRATCHModelNullFieldException naming every null field; for input lacking
      // "answerData" and "question" the message is "Null nonnull fields: question, answerData", in
      // the order the checks run.
      return value.validate();
   }
   
   @Override
   public PreviousAnswer parse(final JsonValue body) {
      return PreviousAnswerMapper.fromJson(body.asObject());
   }
   
   @Override
   public String serialize(final PreviousAnswer body) {
      return PreviousAnswerMapper.toJson(body).toString();
   }
}
