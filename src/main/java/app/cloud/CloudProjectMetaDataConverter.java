/*
 * Maps project metadata between JSON objects and CloudProjectMetaDataValue, one object per entry.
 * Its array helpers are used by CloudProjectListConverter. No field is required when reading, and
 * fromMap builds the value without any checks.
 */
package app.cloud;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonArray;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonArray;
import json.MutableJsonObject;
import util.Checks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CloudProjectMetaDataConverter extends BodySerializer<CloudProjectMetaData> {

    public static JsonArray toArray(List<CloudProjectMetaData> object) {
        if (object == null) {
            return null;
        }
        MutableJsonArray array = AppConfiguration.getJsonFactory().createArray();
        for (CloudProjectMetaData it : object) {
            // A null entry makes toMap return null, and that null is passed to addObject as it is.
            array.addObject(toMap(it));
        }
        return array;
    }

    public static JsonObject toMap(CloudProjectMetaData object) {
        MutableJsonObject subject = AppConfiguration.getJsonFactory().createObject();
        return toMapInto(object, subject);
    }

    public static JsonObject toMapInto(CloudProjectMetaData object, MutableJsonObject subject) {
        Checks.requireNotNull(subject);
        if (object == null) {
            return null;
        }
        subject.putString("creationTime", object.getCreationTime());
        subject.putString("modifiedTime", object.getModifiedTime());
        subject.putString("name", object.getName());
        subject.putInteger("numberOfSections", object.getNumberOfSections());
        subject.putString("projectUid", object.getProjectUid());
        return subject;
    }

    public static List<CloudProjectMetaData> fromArray(JsonArray array) {
        if (array == null) {
            return null;
        }
        List newValue = new ArrayList();
        for (int i = 0; i < array.size(); i++) {
            newValue.add(fromMap(array.getObject(i)));
        }
        // The returned list is unmodifiable. Callers that need to edit it must copy it, for
        // example through CloudProjectListValue's copy constructor.
        return Collections.unmodifiableList(newValue);
    }

    public static CloudProjectMetaData fromMap(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CloudProjectMetaDataValue val = new CloudProjectMetaDataValue();
        val.setCreationTime(jsonObject.getNullableString("creationTime"));
        val.setModifiedTime(jsonObject.getNullableString("modifiedTime"));
        val.setName(jsonObject.getNullableString("name"));
        // Read as a boxed Integer to match the interface, unlike CloudProject's primitive section
        // count, which is read with getInt.
        val.setNumberOfSections(jsonObject.getInteger("numberOfSections"));
        val.setProjectUid(jsonObject.getNullableString("projectUid"));
        // finish returns the same instance and performs no checks.
        return val.finish();
    }

    @Override
    public CloudProjectMetaData parse(JsonValue jsonValue) {
        return fromMap(jsonValue.asObject());
    }

    @Override
    public String serialize(CloudProjectMetaData object) {
        return toMap(object).toString();
    }
}
