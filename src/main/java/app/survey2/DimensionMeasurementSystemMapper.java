/*
 * Converts DimensionMeasurementSystem to and from a JSON object with the single key "code", and
 * exposes that as a BodySerializer for HTTP bodies. Output goes through writeJson into an object
 * from the configured JSON factory. Input is read into a DimensionMeasurementSystemValue, which
 * validate rejects when the code is missing.
 */
package app.survey2;

import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

public class DimensionMeasurementSystemMapper extends BodySerializer<DimensionMeasurementSystem> {
   public DimensionMeasurementSystemMapper() {
   }
   
   public static JsonObject writeJson(final DimensionMeasurementSystem model, final MutableJsonObject out) {
      ModelMapper.requireNonNull(out);
      
      // A null model yields null rather than the untouched out object, so callers of toJson get
      // null for a null input.
      if (model == null) {
         return null;
      }
      
      {
         final String value = model.getCode();
         out.putString("code", value);
      }
      
      
      return out;
   }
   
   public static JsonObject toJson(final DimensionMeasurementSystem model) {
      return DimensionMeasurementSystemMapper.writeJson(model, AppConfiguration.getJsonFactory().createObject());
   }
   
   public static DimensionMeasurementSystem fromJson(final JsonObject in) {
      if (in == null) {
         return null;
      }
      
      final DimensionMeasurementSystemValue value = new DimensionMeasurementSystemValue();
      {
         final String field = in.getNullableString("code");
         value.setCode(field);
      }
      
      
      // build returns the same instance; validate then throws SCRATCHModelNullFieldException with
      // "Null nonnull fields: code" when the key was absent or null, so fromJson never returns an
      // instance without a code.
      value.build();
      return value.validate();
   }
   
   @Override
   public DimensionMeasurementSystem parse(final JsonValue body) {
      // body.asObject assumes the body is a JSON object; fromJson handles only the null case.
      return DimensionMeasurementSystemMapper.fromJson(body.asObject());
   }
   
   @Override
   public String serialize(final DimensionMeasurementSystem body) {
      return DimensionMeasurementSystemMapper.toJson(body).toString();
   }
}
