/*
 * Converts folders between EstimateAttributes and JSON objects with the keys name, projectIds,
 * uniqueId, creationDate and modificationDate. Reading goes through a new ProjectFolder, then
 * withDefaults, then validate, so a parsed folder that lacks any of those values except projectIds
 * throws SCRATCHModelNullFieldException.
 */
package app.estimate;

import app.http.BodySerializer;
import app.util.ListArrayBridge;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.Preconditions;

public class ProjectFolderSerializer
    extends BodySerializer<EstimateAttributes>
{
  
  public static JsonObject toJson(final EstimateAttributes folder) {
    final MutableJsonObject target = AppConfiguration.getJsonFactory().createObject();
    return writeTo(folder, target);
  }
  
  public static JsonObject writeTo(final EstimateAttributes folder, final MutableJsonObject target) {
    // target is checked before folder, so a null target fails even when folder is null. A null
    // folder returns null and leaves target untouched.
    Preconditions.checkNotNull(target);
    if (folder == null) {
      return null;
    }
    target.putString("name", folder.getName());
    target.putArray("projectIds", ListArrayBridge.toArray(folder.getTags()));
    target.putString("uniqueId", folder.getUniqueId());
    target.putLong("creationDate", folder.getCreationDate());
    target.putLong("modificationDate", folder.getModificationDate());
    return target;
  }
  
  public static EstimateAttributes fromJson(final JsonObject object) {
    if (object == null) {
      return null;
    }
    final ProjectFolder folder = new ProjectFolder();
    folder.setName(object.getNullableString("name"));
    folder.setProjectIds(ListArrayBridge.toList(object.getArray("projectIds")));
    folder.setUniqueId(object.getNullableString("uniqueId"));
    folder.setCreationDate(object.getLong("creationDate"));
    folder.setModificationDate(object.getLong("modificationDate"));
    // Runs before validate so that a missing id array is defaulted instead of being reported as
    // null.
    folder.withDefaults();
    return folder.validate();
  }
  
  @Override
  public EstimateAttributes parse(final JsonValue value) {
    return fromJson(value.asObject());
  }
  
  @Override
  public String serialize(final EstimateAttributes item) {
    return toJson(item).toString();
  }
}
