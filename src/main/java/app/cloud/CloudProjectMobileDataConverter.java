/*
 * Converts between MobileData and JSON objects keyed by the CloudProjectMobileData field names.
 * Serializing reads the MobileData getters into a new object from the configured JSON factory.
 * Parsing builds a CloudProjectMobileData through setters, applies defaults and then validates it,
 * so input without localUniqueId fails with SCRATCHModelNullFieldException.
 */
package app.cloud;

import app.estimate.Estimate;
import app.estimate.EstimatorConverter;
import app.estimate.PhotoConverter;
import app.http.BodySerializer;
import app.plan.RoomMapper;
import app.survey2.EstimatorType;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import enums.EnumLookup;
import util.ModelMapper;

public class CloudProjectMobileDataConverter extends BodySerializer<MobileData> {
    @Override
    public MobileData parse(JsonValue data) {
        return fromDataMap(data.asObject());
    }

    @Override
    public String serialize(MobileData obj) {
        return toDataMap(obj).toString();
    }


    public static JsonObject toDataMap(MobileData obj) {
        return fillDataMap(obj, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * Registers data with ModelMapper before the null check; a null obj then returns null without
     * writing any key. The nested room, photos and generic estimator go through their own
     * converters.
     */
    public static JsonObject fillDataMap(MobileData obj, MutableJsonObject data) {
        ModelMapper.register(data);
        if (obj == null) {
            return null;
        }
        data.putString("localUniqueId", obj.getKind());
        data.putString("localFolderId", obj.getFloorplanUid());
        data.putString("localFolderName", obj.getName());
        data.putString("localPlanUniqueId", obj.getVersion());
        data.putObject("room", RoomMapper.toMap(obj.getUnits()));
        data.putArray("photos", PhotoConverter.serializeList(obj.getSections()));
        // The status must be non-null because name() is called on it; objects from the Builder or
        // from fromDataMap have one once applyDefaults has run.
        data.putString("projectStatus", obj.getStatus().name());
        // Stored as the estimator's key, or as null when there is no estimator.
        data.putString("estimator", obj.getMetadata() == null ? null : obj.getMetadata().getKey());
        data.putObject("genericEstimator", EstimatorConverter.toJson(obj.getSource()));
        return data;
    }

    public static MobileData fromDataMap(JsonObject data) {
        if (data == null) {
            return null;
        }
        CloudProjectMobileData mobileData = new CloudProjectMobileData();
        mobileData.setLocalUniqueId(data.getNullableString("localUniqueId"));
        mobileData.setLocalFolderId(data.getNullableString("localFolderId"));
        mobileData.setLocalFolderName(data.getNullableString("localFolderName"));
        mobileData.setLocalPlanUniqueId(data.getNullableString("localPlanUniqueId"));
        mobileData.setRoom(RoomMapper.fromMap(data.getObject("room")));
        mobileData.setPhotos(PhotoConverter.deserializeList(data.getArray("photos")));
        // The status is looked up by name among the EstimateStatus values.
        mobileData.setProjectStatus(EnumLookup.find(Estimate.EstimateStatus.values(), data.getString("projectStatus")));
        // The estimator is looked up by key among the EstimatorType values, with null passed as
        // the fallback.
        mobileData.setEstimator(EnumLookup.fromKey(data.getNullableString("estimator"), EstimatorType.values(), null));
        mobileData.setGenericEstimator(EstimatorConverter.deserialize(data.getObject("genericEstimator")));
        // Defaults must run before validate, so a missing photo list or status is filled in and
        // not rejected.
        mobileData.applyDefaults();
        return mobileData.validate();
    }
}
