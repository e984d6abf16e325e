/*
 * Converts Navigation to and from JSON with the keys "next", "prev", "currentStepNum" and
 * "totalStepsNum". writeJson puts all four keys whatever their values, and fromJson reads them
 * into a MutableNavigation. No required-field check runs on the read side, so missing keys do not
 * throw here. The class also serves as the BodySerializer for Navigation bodies.
 */
package app.survey2;

import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class NavigationMapper extends BodySerializer<Navigation> {
   public NavigationMapper() {
   }
   public static JsonObject writeJson(final Navigation model, final MutableJsonObject out) {
      ModelMapper.requireNonNull(out);
      
      // A null navigation returns null; QuestionMapper passes that result on as the "navigation"
      // object.
      if (model == null) {
         return null;
      }
      
      {
         final String value = model.getNext();
         out.putString("next", value);
      }
      
      {
         final String value = model.getPrevious();
         // The JSON key is "prev" while the accessor is getPrevious; fromJson reads the same
         // "prev" key, so both sides must change together.
         out.putString("prev", value);
      }
      
      {
         final Integer value = model.getCurrentStepNum();
         // The step counters are boxed Integers, so a null count is handed to putInteger as is.
         out.putInteger("currentStepNum", value);
      }
      
      {
         final Integer value = model.getTotalStepsNum();
         out.putInteger("totalStepsNum", value);
      }
      
      
      return out;
   }
   
   public static JsonObject toJson(final Navigation model) {
      return NavigationMapper.writeJson(model, AppConfiguration.getJsonFactory().createObject());
   }
   
   public static Navigation fromJson(final JsonObject in) {
      if (in == null) {
         return null;
      }
      
      final MutableNavigation value = new MutableNavigation();
      {
         final String field = in.getNullableString("next");
         value.setNext(field);
      }
      
      {
         final String field = in.getNullableString("prev");
         value.setPrevious(field);
      }
      
      {
         final Integer field = in.getInteger("currentStepNum");
         value.setCurrentStepNum(field);
      }
      
      {
         final Integer field = in.getInteger("totalStepsNum");
         value.setTotalStepsNum(field);
      }
      
      
      // applyDefaults runs only after all four fields are set, so it sees the parsed values.
      value.applyDefaults();
      return value;
   }
   
   @Override
   public Navigation parse(final JsonValue body) {
      return NavigationMapper.fromJson(body.asObject());
   }
   
   @Override
   public String serialize(final Navigation body) {
      return NavigationMapper.toJson(body).toString();
   }
}
