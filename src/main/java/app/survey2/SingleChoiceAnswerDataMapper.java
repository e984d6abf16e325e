/*
 * Converts SingleChoiceAnswerData to and from JSON with the keys "code" and "skuCode", and acts as
 * the BodySerializer for it. writeJson puts both keys whatever their values. fromJson validates
 * the result, which requires only the code, so "skuCode" may be absent or null.
 * SingleChoiceQuestion.getText uses toJson to produce a question's answer text.
 */
package app.survey2;

import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class SingleChoiceAnswerDataMapper extends BodySerializer<SingleChoiceQuestion.SingleChoiceAnswerData> {
   public SingleChoiceAnswerDataMapper() {
   }
   
   public static JsonObject writeJson(final SingleChoiceQuestion.SingleChoiceAnswerData model, final MutableJsonObject out) {
      ModelMapper.requireNonNull(out);
      
      // A null model returns null instead of out; toJson and serialize rely on the caller passing
      // a model.
      if (model == null) {
         return null;
      }
      
      {
         final String value = model.getCode();
         out.putString("code", value);
      }
      
      {
         final String value = model.getSkuCode();
         out.putString("skuCode", value);
      }
      
      
      return out;
   }
   
   public static JsonObject toJson(final SingleChoiceQuestion.SingleChoiceAnswerData model) {
      return SingleChoiceAnswerDataMapper.writeJson(model, AppConfiguration.getJsonFactory().createObject());
   }
   
   public static SingleChoiceQuestion.SingleChoiceAnswerData fromJson(final JsonObject in) {
      if (in == null) {
         return null;
      }
      
      final SingleChoiceAnswerDataValue value = new SingleChoiceAnswerDataValue();
      {
         final String field = in.getNullableString("code");
         value.setCode(field);
      }
      
      {
         final String field = in.getNullableString("skuCode");
         value.setSkuCode(field);
      }
      
      
      value.build();
      // validate throws "Null nonnull fields: code" for input such as one holding only "skuCode";
      // input holding only "code" passes with a null sku code.
      return value.validate();
   }
   
   @Override
   public SingleChoiceQuestion.SingleChoiceAnswerData parse(final JsonValue body) {
      return SingleChoiceAnswerDataMapper.fromJson(body.asObject());
   }
   
   @Override
   public String serialize(final SingleChoiceQuestion.SingleChoiceAnswerData body) {
      return SingleChoiceAnswerDataMapper.toJson(body).toString();
   }
}
