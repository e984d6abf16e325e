/*
 * Converts estimates to and from JSON objects, one key per Project field, and hands nested values
 * to converters and adapters such as ClientInformationConverter, RoomMapper and
 * AddedProductListAdapter. Writing reads through the Estimate getters, so any Estimate can be
 * written. Reading turns a non-null object into a new Project through its package-private
 * constructor and setters, then runs withDefaults and validate in that order. parse and serialize
 * adapt these static methods to BodySerializer.
 */
package app.estimate;

import app.cloud.CloudDataAdapter;
import app.http.BodySerializer;
import app.plan.RoomMapper;
import app.product3.AddedProductAdapter;
import app.product3.AddedProductListAdapter;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import enums.EnumLookup;
import util.Preconditions;

public class ProjectSerializer
    extends BodySerializer<Estimate>
{
  
  public static JsonObject toJson(final Estimate project) {
    final MutableJsonObject target = AppConfiguration.getJsonFactory().createObject();
    return writeTo(project, target);
  }
  
  public static JsonObject writeTo(final Estimate project, final MutableJsonObject target) {
    // target is checked before project, so a null target fails even when project is null. A null
    // project returns null without writing anything.
    Preconditions.checkNotNull(target);
    if (project == null) {
      return null;
    }
    target.putString("name", project.getCode());
    target.putString("note", project.getLabel2());
    target.putObject("clientInformation", ClientInformationConverter.toJson(project.getCategory()));
    target.putObject("room", RoomMapper.toMap(project.getDimensions()));
    target.putObject("addedProductList", AddedProductListAdapter.toDataObject(project.getFee()));
    target.putArray("otherProductLists", AddedProductListAdapter.toDataArray(project.getLinePricing()));
    target.putArray("addedProductTrashCan", AddedProductAdapter.toDataArray(project.getAdditions()));
    target.putObject("ditraHeatEstimator", DitraHeatEstimatorConverter.toJson(project.getDimensionsInfo()));
    target.putObject("genericEstimator", EstimatorConverter.toJson(project.getGenericLine()));
    target.putArray("extraGenericEstimators", EstimatorConverter.serializeList(project.getLineItemList()));
    // projectStatus must be set here, because name() is called on it directly. It is written as
    // the enum constant name, which fromJson matches back.
    target.putString("projectStatus", project.getStatus().name());
    target.putArray("photos", PhotoConverter.serializeList(project.getOptionsList()));
    target.putObject("cloudData", CloudDataAdapter.toJson(project.getCurrency()));
    target.putBooleanObject("isTrashed", project.getFlag());
    target.putString("uniqueId", project.getUniqueId());
    target.putLong("creationDate", project.getCreationDate());
    target.putLong("modificationDate", project.getModificationDate());
    return target;
  }
  
  public static Estimate fromJson(final JsonObject object) {
    if (object == null) {
      return null;
    }
    // The setters can run in any order. What matters is that withDefaults runs before validate.
    final Project project = new Project();
    project.setName(object.getNullableString("name"));
    project.setNote(object.getNullableString("note"));
    project.setClientInformation(ClientInformationConverter.fromJson(object.getObject("clientInformation")));
    project.setRoom(RoomMapper.fromMap(object.getObject("room")));
    project.setAddedProductList(AddedProductListAdapter.fromDataObject(object.getObject("addedProductList")));
    project.setOtherProductLists(AddedProductListAdapter.fromDataArray(object.getArray("otherProductLists")));
    project.setAddedProductTrashCan(AddedProductAdapter.fromDataArray(object.getArray("addedProductTrashCan")));
    project.setDitraHeatEstimator(DitraHeatEstimatorConverter.fromJson(object.getObject("ditraHeatEstimator")));
    project.setGenericEstimator(EstimatorConverter.deserialize(object.getObject("genericEstimator")));
    project.setExtraGenericEstimators(EstimatorConverter.deserializeList(object.getArray("extraGenericEstimators")));
    // The status string is matched against the EstimateStatus values by EnumLookup.find.
    project.setProjectStatus(EnumLookup.find(Estimate.EstimateStatus.values(), object.getString("projectStatus")));
    project.setPhotos(PhotoConverter.deserializeList(object.getArray("photos")));
    project.setCloudData(CloudDataAdapter.fromJson(object.getObject("cloudData")));
    project.setIsTrashed(object.getBoolean("isTrashed"));
    project.setUniqueId(object.getNullableString("uniqueId"));
    project.setCreationDate(object.getLong("creationDate"));
    project.setModificationDate(object.getLong("modificationDate"));
    // Fills an absent otherProductLists, addedProductTrashCan, projectStatus, photos or isTrashed,
    // so that validate does not report those fields.
    project.withDefaults();
    // Throws SCRATCHModelNullFieldException naming every required field that is still null, such
    // as a missing name or uniqueId.
    return project.validate();
  }
  
  @Override
  public Estimate parse(final JsonValue value) {
    return fromJson(value.asObject());
  }
  
  @Override
  public String serialize(final Estimate item) {
    return toJson(item).toString();
  }
}
