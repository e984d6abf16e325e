/*
 * Maps an ExportableProject to and from a JSON object whose keys are the field names of
 * ExportableProjectImpl, handing each nested value to its own converter or adapter. Writing reads
 * through the getters, so getCode is written under name and getFlag under isTrashed. Reading
 * builds an empty ExportableProjectImpl and sets every field, then runs applyDefaults and
 * checkRequiredFields in that order, so the defaulted fields are filled before validation. The
 * array helpers apply the single-object methods element by element.
 */
package export;

import app.cloud.CloudDataAdapter;

import app.estimate.ClientInformationConverter;
import app.estimate.DitraHeatEstimatorConverter;
import app.estimate.Estimate;
import app.estimate.EstimatorConverter;
import app.estimate.PhotoConverter;

import app.http.BodySerializer;

import app.plan.PlanConverter;
import app.plan.RoomMapper;

import app.product3.AddedProductAdapter;
import app.product3.AddedProductListAdapter;

import configuration.AppConfiguration;

import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;

import enums.EnumLookup;
import util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExportableProjectSerializer extends BodySerializer<ExportableProject> {


  public ExportableProjectSerializer() {
    super();
  }

  /**
   * A null list gives null; otherwise elements are converted in order, and a null element reaches
   * addObject as null because toJsonObject returns null for it.
   */
  public static JsonArray toJsonArray(List<ExportableProject> values) {
    if (values == null) {
      return null;
    }

    MutableJsonArray jsonArray = AppConfiguration.getJsonFactory().createArray();
    for (ExportableProject item : values) {
      jsonArray.addObject(toJsonObject(item));
    }
    return jsonArray;
  }

  public static JsonObject toJsonObject(ExportableProject value) {
    return ExportableProjectSerializer.writeJson(value,
        AppConfiguration.getJsonFactory().createObject());
  }

  /**
   * target must be non-null even when value is null; a null value returns null with nothing
   * written.
   */
  public static JsonObject writeJson(ExportableProject value,
      MutableJsonObject target) {
    Preconditions.checkNotNull(target);
    if (value == null) {
      return null;
    }

    target.putArray("exportedPlanList",
        PlanConverter.toDocumentList(value.getExportedPlanList()));
    target.putString("name", value.getCode());
    target.putString("note", value.getLabel2());
    target.putObject("clientInformation",
        ClientInformationConverter.toJson(value.getCategory()));
    target.putObject("room", RoomMapper.toMap(value.getDimensions()));
    target.putObject("addedProductList",
        AddedProductListAdapter.toDataObject(value.getFee()));
    target.putArray("otherProductLists",
        AddedProductListAdapter.toDataArray(value.getLinePricing()));
    target.putArray("addedProductTrashCan",
        AddedProductAdapter.toDataArray(value.getAdditions()));
    target.putObject("ditraHeatEstimator",
        DitraHeatEstimatorConverter.toJson(value.getDimensionsInfo()));
    target.putObject("genericEstimator", EstimatorConverter.toJson(value.getGenericLine()));
    target.putArray("extraGenericEstimators",
        EstimatorConverter.serializeList(value.getLineItemList()));
    // Unlike the other keys, the status is dereferenced directly, so getStatus must be non-null
    // here. The enum constant's name is written, and fromJsonObject matches it back through
    // EnumLookup.
    target.putString("projectStatus", value.getStatus().name());
    target.putArray("photos", PhotoConverter.serializeList(value.getOptionsList()));
    target.putObject("cloudData", CloudDataAdapter.toJson(value.getCurrency()));
    target.putBooleanObject("isTrashed", value.getFlag());
    target.putString("uniqueId", value.getUniqueId());
    target.putLong("creationDate", value.getCreationDate());
    target.putLong("modificationDate", value.getModificationDate());
    return target;
  }

  /**
   * A null array gives null; each entry is parsed in order and may throw if a project fails its
   * required-field check. The returned list is unmodifiable, so callers that need to edit it must
   * copy it first.
   */
  public static List<ExportableProject> fromJsonArray(JsonArray value) {
    if (value == null) {
      return null;
    }

    List<ExportableProject> modelValues = new ArrayList<ExportableProject>();
    for (int i = 0; i < value.size(); i++) {
      modelValues.add(fromJsonObject(value.getObject(i)));
    }
    return Collections.unmodifiableList(modelValues);
  }

  public static ExportableProject fromJsonObject(JsonObject value) {
    if (value == null) {
      return null;
    }

    // Uses the package-private constructor, so the object is filled only through setters before
    // defaults and validation run.
    ExportableProjectImpl modelImpl = new ExportableProjectImpl();

    modelImpl.setExportedPlanList(
        PlanConverter.fromDocumentList(value.getArray("exportedPlanList")));
    modelImpl.setName(value.getNullableString("name"));
    modelImpl.setNote(value.getNullableString("note"));
    modelImpl.setClientInformation(
        ClientInformationConverter.fromJson(value.getObject("clientInformation")));
    modelImpl.setRoom(RoomMapper.fromMap(value.getObject("room")));
    modelImpl.setAddedProductList(
        AddedProductListAdapter.fromDataObject(value.getObject("addedProductList")));
    modelImpl.setOtherProductLists(
        AddedProductListAdapter.fromDataArray(value.getArray("otherProductLists")));
    modelImpl.setAddedProductTrashCan(
        AddedProductAdapter.fromDataArray(value.getArray("addedProductTrashCan")));
    modelImpl.setDitraHeatEstimator(
        DitraHeatEstimatorConverter.fromJson(value.getObject("ditraHeatEstimator")));
    modelImpl.setGenericEstimator(
        EstimatorConverter.deserialize(value.getObject("genericEstimator")));
    modelImpl.setExtraGenericEstimators(
        EstimatorConverter.deserializeList(value.getArray("extraGenericEstimators")));
    // projectStatus is read with getString rather than getNullableString and resolved against the
    // Estimate.EstimateStatus values by EnumLookup.find; a null result is then handled by
    // applyDefaults before validation.
    modelImpl.setProjectStatus(EnumLookup.find(Estimate.EstimateStatus.values(),
        value.getString("projectStatus")));
    modelImpl.setPhotos(PhotoConverter.deserializeList(value.getArray("photos")));
    modelImpl.setCloudData(CloudDataAdapter.fromJson(value.getObject("cloudData")));
    modelImpl.setIsTrashed(value.getBoolean("isTrashed"));
    modelImpl.setUniqueId(value.getNullableString("uniqueId"));
    modelImpl.setCreationDate(value.getLong("creationDate"));
    modelImpl.setModificationDate(value.getLong("modificationDate"));
    
    // Must run before checkRequiredFields: other product lists, trash can, status, photos and
    // trash flag absent from the JSON are then checked only after their defaults are set.
    modelImpl.applyDefaults();
    return modelImpl.checkRequiredFields();
  }

  @Override
  public ExportableProject parse(JsonValue data) {
    return ExportableProjectSerializer.fromJsonObject(data.asObject());
  }

  @Override
  public String serialize(ExportableProject model) {
    return ExportableProjectSerializer.toJsonObject(model).toString();
  }

}
