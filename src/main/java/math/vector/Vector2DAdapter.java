/*
 * Converts vectors to and from JSON objects with fields "x" and "y", and serves the HTTP layer as
 * a BodySerializer. Writing puts both coordinates as nullable doubles into a new or supplied
 * object. Reading parses each field with one shared MeasurementParser into a fresh Vector2D. A
 * null vector, or a null object, maps to null.
 */
package math.vector;

import app.content.MeasurementParser;
import app.http.BodySerializer;
import util.ModelMapper;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

import configuration.AppConfiguration;

public class Vector2DAdapter extends BodySerializer<AbstractVector2D> {

  private static MeasurementParser parser = new MeasurementParser();

  public static JsonObject toJson(AbstractVector2D vector2D) {
    return serialize(vector2D, AppConfiguration.getJsonFactory().createObject());
  }

  /**
   * validate runs before the null check, so the supplied object is validated even when vector2D is
   * null and null is returned.
   */
  public static JsonObject serialize(AbstractVector2D vector2D, MutableJsonObject object) {
    ModelMapper.validate(object);

    if (vector2D == null) {
      return null;
    }

    object.putDoubleObject("x", vector2D.getX());
    object.putDoubleObject("y", vector2D.getY());

    return object;
  }

  /**
   * Each field's parsed result goes straight into its setter.
   */
  public static AbstractVector2D deserialize(JsonObject object) {
    if (object == null) {
      return null;
    }

    Vector2D vector2D = new Vector2D();
    vector2D.setX(parser.parseMeasurement(object, "x"));
    vector2D.setY(parser.parseMeasurement(object, "y"));

    return vector2D.self();
  }

  /**
   * asObject is called without checking the value's type first.
   */
  @Override
  public AbstractVector2D parse(JsonValue value) {
    return deserialize(value.asObject());
  }

  /**
   * String.valueOf turns a null result into the text "null", so a null vector serializes as
   * "null".
   */
  @Override
  public String serialize(AbstractVector2D object) {
    return String.valueOf(toJson(object));
  }

}
