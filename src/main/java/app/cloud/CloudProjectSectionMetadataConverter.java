/*
 * Converts CloudProjectSectionMetadata to and from a JSON object that holds only uid and name.
 * Parsing fills a CloudProjectSectionMetadataData and validates it, so a missing uid or name
 * throws SCRATCHModelNullFieldException.
 */
package app.cloud;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.ModelMapper;

public class CloudProjectSectionMetadataConverter extends BodySerializer<CloudProjectSectionMetadata> {
  @Override
  public CloudProjectSectionMetadata parse(JsonValue data) {
    return fromDataMap(data.asObject());
  }

  @Override
  public String serialize(CloudProjectSectionMetadata obj) {
    return toDataMap(obj).toString();
  }

  public static JsonObject toDataMap(CloudProjectSectionMetadata obj) {
    return fillDataMap(obj, AppConfiguration.getJsonFactory().createObject());
  }

  /**
   * Registers data with ModelMapper before the null check; a null obj writes nothing and returns
   * null.
   */
  public static JsonObject fillDataMap(CloudProjectSectionMetadata obj, MutableJsonObject data) {
    ModelMapper.register(data);
    if (obj == null) {
      return null;
    }
    data.putString("uid", obj.getUid());
    data.putString("name", obj.getName());
    return data;
  }

  public static CloudProjectSectionMetadata fromDataMap(JsonObject data) {
    if (data == null) {
      return null;
    }
    CloudProjectSectionMetadataData metadata = new CloudProjectSectionMetadataData();
    metadata.setUid(data.getNullableString("uid"));
    metadata.setName(data.getNullableString("name"));
    // build returns the same instance and changes nothing, so validate sees exactly the values
    // that were parsed.
    metadata.build();
    return metadata.validate();
  }
}
