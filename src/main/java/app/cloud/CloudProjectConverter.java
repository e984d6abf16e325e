/*
 * Converts CloudProject to and from JSON objects and serves as the HTTP body serializer through
 * parse and serialize. Writing stores each getter under a fixed key and hands nested values to
 * other converters and to a shared mobile-data store. Reading fills a CloudProjectValue from the
 * same keys, replaces null lists with defaults, then validates the required fields.
 */
package app.cloud;

import app.http.BodySerializer;
import checkout.ProductEntryConverter;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.Checks;

public class CloudProjectConverter extends BodySerializer<CloudProject> {

    /**
     * One store instance is shared by every call, for both writing and reading mobile data under
     * the "mobileData" key.
     */
    private static CloudProjectMobileDataStore mobileDataMapper = new CloudProjectMobileDataStore();

    public static JsonObject toMap(CloudProject object) {
        MutableJsonObject subject = AppConfiguration.getJsonFactory().createObject();
        return toMapInto(object, subject);
    }

    /**
     * subject must be non-null even when object is null. A null object returns null and leaves
     * subject unwritten.
     */
    public static JsonObject toMapInto(CloudProject object, MutableJsonObject subject) {
        Checks.requireNotNull(subject);
        if (object == null) {
            return null;
        }
        subject.putString("projectUid", object.getProjectUid());
        subject.putString("creationTime", object.getCreationTime());
        subject.putString("modifiedTime", object.getModifiedTime());
        subject.putObject("customerContact", CustomerContactAdapter.toJson(object.getCustomerContact()));
        subject.putString("name", object.getName());
        subject.putString("notes", object.getNotes());
        subject.putInt("numberOfSections", object.getNumberOfSections());
        subject.putArray("sections", CloudProjectSectionConverter.toDataArray(object.getSections()));
        mobileDataMapper.write(subject, "mobileData", object.getMobileData());
        subject.putArray("entriesDeleted", ProductEntryConverter.toArray(object.getEntriesDeleted()));
        subject.putBooleanObject("estimatorCompletionRequired", object.getEstimatorCompletionRequired());
        return subject;
    }

    /**
     * Any project returned from here has passed validate, so JSON without "name" or "projectUid"
     * throws instead of yielding a partial project.
     */
    public static CloudProject fromMap(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CloudProjectValue val = new CloudProjectValue();
        val.setProjectUid(jsonObject.getNullableString("projectUid"));
        val.setCreationTime(jsonObject.getNullableString("creationTime"));
        val.setModifiedTime(jsonObject.getNullableString("modifiedTime"));

        val.setCustomerContact(CustomerContactAdapter.fromJson(jsonObject.getObject("customerContact")));

        val.setName(jsonObject.getNullableString("name"));
        val.setNotes(jsonObject.getNullableString("notes"));
        val.setNumberOfSections(jsonObject.getInt("numberOfSections"));
        val.setSections(CloudProjectSectionConverter.fromDataArray(jsonObject.getArray("sections")));
        val.setMobileData(mobileDataMapper.read(jsonObject, "mobileData"));
        val.setEntriesDeleted(ProductEntryConverter.fromArray(jsonObject.getArray("entriesDeleted")));
        val.setEstimatorCompletionRequired(jsonObject.getBoolean("estimatorCompletionRequired"));
        // Runs before validate so that missing "sections" and "entriesDeleted" arrays are replaced
        // by the list-reader default instead of staying null. validate does not check those lists.
        val.fillDefaults();

        return val.validate();
    }

    @Override
    public CloudProject parse(JsonValue jsonValue) {
        return fromMap(jsonValue.asObject());
    }

    @Override
    public String serialize(CloudProject object) {
        return toMap(object).toString();
    }
}
