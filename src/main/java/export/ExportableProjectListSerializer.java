/*
 * Converts an ExportableProjectList to and from a JSON object with a projects array and a version
 * string, handing each project to ExportableProjectSerializer. Parsing ends with
 * checkRequiredFields, so a parsed list without projects throws instead of being returned.
 */
package export;

import app.http.BodySerializer;

import configuration.AppConfiguration;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

import util.Preconditions;

public class ExportableProjectListSerializer extends BodySerializer<ExportableProjectList> {


  public ExportableProjectListSerializer() {
    super();
  }

  public static JsonObject toJsonObject(ExportableProjectList value) {
    return ExportableProjectListSerializer.writeJson(value,
        AppConfiguration.getJsonFactory().createObject());
  }

  /**
   * target is checked first, so it must be non-null even when value is null; a null value returns
   * null and leaves target untouched.
   */
  public static JsonObject writeJson(ExportableProjectList value,
      MutableJsonObject target) {
    Preconditions.checkNotNull(target);
    if (value == null) {
      return null;
    }

    target.putArray("projects", ExportableProjectSerializer.toJsonArray(value.getProjects()));
    target.putString("version", value.getVersion());
    return target;
  }

  public static ExportableProjectList fromJson(JsonObject value) {
    if (value == null) {
      return null;
    }

    ExportableProjectListImpl modelImpl = new ExportableProjectListImpl();

    modelImpl.setProjects(ExportableProjectSerializer.fromJsonArray(value.getArray("projects")));
    modelImpl.setVersion(value.getNullableString("version"));
    
    modelImpl.finish();
    return modelImpl.checkRequiredFields();
  }

  @Override
  public ExportableProjectList parse(JsonValue data) {
    return ExportableProjectListSerializer.fromJson(data.asObject());
  }

  @Override
  public String serialize(ExportableProjectList model) {
    return ExportableProjectListSerializer.toJsonObject(model).toString();
  }

}
