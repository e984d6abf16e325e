/*
 * Maps a CloudProjectList to and from a JSON object holding a single "projectLists" array.
 * Per-entry work goes to CloudProjectMetaDataConverter, and parse and serialize expose the same
 * mapping as an HTTP body serializer.
 */
package app.cloud;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.Checks;

public class CloudProjectListConverter extends BodySerializer<CloudProjectList> {

  public static JsonObject toMap(CloudProjectList object) {
    MutableJsonObject subject = AppConfiguration.getJsonFactory().createObject();
    return toMapInto(object, subject);
  }

  public static JsonObject toMapInto(CloudProjectList object, MutableJsonObject subject) {
    Checks.requireNotNull(subject);
    if (object == null) {
      return null;
    }
    subject.putArray("projectLists", CloudProjectMetaDataConverter.toArray(object.getProjectLists()));
    return subject;
  }

  /**
   * No validation runs here. A missing array comes back as null from fromArray, and fillDefaults
   * then replaces it with a default list.
   */
  public static CloudProjectList fromMap(JsonObject jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    CloudProjectListValue val = new CloudProjectListValue();
    val.setProjectLists(CloudProjectMetaDataConverter.fromArray(jsonObject.getArray("projectLists")));
    val.fillDefaults();
    return val;
  }

  @Override
  public CloudProjectList parse(JsonValue jsonValue) {
    return fromMap(jsonValue.asObject());
  }

  @Override
  public String serialize(CloudProjectList object) {
    return toMap(object).toString();
  }
}
