/*
 * Converts an ExportableProjectListV1 to and from a JSON object whose only key is projects,
 * handing the array to ExportableProjectMapper in both directions. fromJson throws through
 * checkRequiredFields when that array converts to null.
 */
package export;

import app.http.BodySerializer;

import configuration.AppConfiguration;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

import util.Preconditions;

public class ExportableProjectListV1Serializer extends BodySerializer<ExportableProjectListV1> {


  public ExportableProjectListV1Serializer() {
    super();
  }

  public static JsonObject toJsonObject(ExportableProjectListV1 value) {
    return ExportableProjectListV1Serializer.writeJson(value,
        AppConfiguration.getJsonFactory().createObject());
  }

  /**
   * target must be non-null even for a null value, which returns null without writing anything.
   */
  public static JsonObject writeJson(ExportableProjectListV1 value,
      MutableJsonObject target) {
    Preconditions.checkNotNull(target);
    if (value == null) {
      return null;
    }

    target.putArray("projects", ExportableProjectMapper.toJsonArray(value.getProjects()));
    return target;
  }

  public static ExportableProjectListV1 fromJson(JsonObject value) {
    if (value == null) {
      return null;
    }

    ExportableProjectListV1Impl modelImpl = new ExportableProjectListV1Impl();

    modelImpl.setProjects(ExportableProjectMapper.fromJsonArray(value.getArray("projects")));
    
    modelImpl.finish();
    return modelImpl.checkRequiredFields();
  }

  @Override
  public ExportableProjectListV1 parse(JsonValue data) {
    return ExportableProjectListV1Serializer.fromJson(data.asObject());
  }

  @Override
  public String serialize(ExportableProjectListV1 model) {
    return ExportableProjectListV1Serializer.toJsonObject(model).toString();
  }

}
