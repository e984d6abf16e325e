package app.estimate;

import json.JsonObject;
import util.UrlUtils;

public class ProjectFieldReader
{
  
  private String readClientInformationField(final JsonObject object, final String key) {
    return object.getObject("clientInformation").getString(key);
  }
  
  // Reads the top-level field, falling back to the same key inside the client information.
  public String readStringField(final JsonObject object, final String key) {
    final String value = object.getNullableString(key);
    // Values that UrlUtils.isPresent rejects fall back too, not only nulls. The fallback needs a
    // clientInformation object in the input.
    if (UrlUtils.isPresent(value)) {
      return value;
    }
    return this.readClientInformationField(object, key);
  }
}
