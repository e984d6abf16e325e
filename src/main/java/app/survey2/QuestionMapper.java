/*
 * Converts Question to and from JSON with the keys "token", "step" and "navigation". The step goes
 * through StepConverter as a map and the navigation through NavigationMapper, so those converters
 * own the nested formats. Reading builds a QuestionValue, lets build supply a default step, then
 * validates it.
 */
package app.survey2;

import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class QuestionMapper extends BodySerializer<Question> {
   public QuestionMapper() {
   }
   
   public static JsonObject writeJson(final Question model, final MutableJsonObject out) {
      ModelMapper.requireNonNull(out);
      
      if (model == null) {
         return null;
      }
      
      {
         final String value = model.getToken();
         out.putString("token", value);
      }
      
      {
         final Step value = model.getStep();
         // The step is written through StepConverter.toMap rather than a mapper class, so its JSON
         // shape is whatever that converter produces.
         out.putObject("step", StepConverter.toMap(value));
      }
      
      {
         final Navigation value = model.getNavigation();
         out.putObject("navigation", NavigationMapper.toJson(value));
      }
      
      
      return out;
   }
   
   public static JsonObject toJson(final Question model) {
      return QuestionMapper.writeJson(model, AppConfiguration.getJsonFactory().createObject());
   }
   
   public static Question fromJson(final JsonObject in) {
      if (in == null) {
         return null;
      }
      
      final QuestionValue value = new QuestionValue();
      {
         final String field = in.getNullableString("token");
         value.setToken(field);
      }
      
      {
         final Step field = StepConverter.fromMap(in.getObject("step"));
         value.setStep(field);
      }
      
      {
         final Navigation field = NavigationMapper.fromJson(in.getObject("navigation"));
         value.setNavigation(field);
      }
      
      
      // build runs before validate and replaces a null step with one made from an empty map, so in
      // practice validate fails on a missing "navigation". The token is never checked and may stay
      // null.
      value.build();
      return value.validate();
   }
   
   @Override
   public Question parse(final JsonValue body) {
      return QuestionMapper.fromJson(body.asObject());
   }
   
   @Override
   public String serialize(final Question body) {
      return QuestionMapper.toJson(body).toString();
   }
}
