/*
 * Converts a ProjectUpdate to and from a JSON object with "customerContact", "mobileData", "name"
 * and "notes" keys. The contact goes through CustomerContactAdapter, and the mobile data goes
 * through one shared CloudProjectMobileDataStore, which reads and writes under the key it is
 * given. No defaults or validation run when parsing.
 */
package app.cloud;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.Preconditions;

public class ProjectUpdateConverter extends BodySerializer<ProjectUpdate> {
    /**
     * One store instance is shared by every call to the static methods below.
     */
    private static CloudProjectMobileDataStore mobileDataConverter = new CloudProjectMobileDataStore();

    public static JsonObject toMap(ProjectUpdate object) {
        return writeTo(object, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeTo(ProjectUpdate object, MutableJsonObject map) {
        Preconditions.checkNotNull(map);
        if (object == null) return null;
        map.putObject("customerContact", CustomerContactAdapter.toJson(object.getCustomerContact()));
        mobileDataConverter.write(map, "mobileData", object.getMobileData());
        // Name and notes are put without a null check, unlike CloudConfiguratorConverter, which
        // skips null fields.
        map.putString("name", object.getName());
        map.putString("notes", object.getNotes());
        return map;
    }

    public static ProjectUpdate fromMap(JsonObject map) {
        if (map == null) return null;
        ProjectUpdateData object = new ProjectUpdateData();
        object.setCustomerContact(CustomerContactAdapter.fromJson(map.getObject("customerContact")));
        object.setMobileData(mobileDataConverter.read(map, "mobileData"));
        object.setName(map.getNullableString("name"));
        object.setNotes(map.getNullableString("notes"));
        // build only returns this, so the parsed object is returned with no required fields
        // checked.
        object.build();
        return object;
    }

    @Override
    public ProjectUpdate parse(JsonValue json) {
        return fromMap(json.asObject());
    }

    @Override
    public String serialize(ProjectUpdate bodyObject) {
        return ProjectUpdateConverter.toMap(bodyObject).toString();
    }
}
