/*
 * Converts projects to and from JSON objects. writeProject copies each accessor into a mutable
 * object supplied by the caller, and fromJson fills a V1Project from the same keys and then
 * validates it. The parse and serialize overrides route through these two static paths, so the key
 * names must stay identical on both sides.
 */
package app.v1.model;

import app.estimate.ClientInformationConverter;
import app.estimate.ProjectFieldReader;
import app.http.BodySerializer;
import app.product3.AddedProductListAdapter;
import app.util.ListArrayBridge;

import util.Preconditions;

import configuration.AppConfiguration;

import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

/**
 * Project adapter
 */
public class ProjectAdapter extends BodySerializer<Project> {

    /**
     * One shared reader, created once for the class, used only for the name field when reading.
     */
    private static ProjectFieldReader stringReader = new ProjectFieldReader();

    public static JsonObject toJson(Project from) {
        return ProjectAdapter.writeProject(from, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * Fails fast on a null target. A null project yields null rather than an empty object;
     * otherwise the filled target itself is returned.
     */
    public static JsonObject writeProject(Project from, MutableJsonObject to) {
        Preconditions.checkNotNull(to);
        if (from == null) {
            return null;
        }

        to.putString("name", from.getName());
        to.putString("uniqueId", from.getUniqueId());
        to.putObject("clientInformation", ClientInformationConverter.toJson(from.getClientInformation()));
        to.putLong("creationDate", from.getCreationDate());
        to.putLong("modificationDate", from.getModificationDate());
        to.putArray("planIds", ListArrayBridge.toArray(from.getPlanIds()));
        to.putObject("addedProductList", AddedProductListAdapter.toDataObject(from.getAddedProductList()));

        return to;
    }

    /**
     * Values left null here, such as a missing addedProductList, stay null, but validate throws if
     * name, uniqueId, clientInformation, creationDate, modificationDate or planIds is null, so a
     * partial project never reaches the caller.
     */
    public static Project fromJson(JsonObject from) {
        if (from == null) {
            return null;
        }
        V1Project to = new V1Project();

        to.setName(stringReader.readStringField(from, "name"));
        to.setUniqueId(from.getNullableString("uniqueId"));
        to.setClientInformation(ClientInformationConverter.fromJson(from.getObject("clientInformation")));
        to.setCreationDate(from.getLong("creationDate"));
        to.setModificationDate(from.getLong("modificationDate"));
        to.setPlanIds(ListArrayBridge.toList(from.getArray("planIds")));
        to.setAddedProductList(AddedProductListAdapter.fromDataObject(from.getObject("addedProductList")));
        // finish returns the same instance unchanged; it sits in the chain before validate.
        to.finish();

        return to.validate();
    }

    @Override
    public Project parse(JsonValue jsonValue) {
        return fromJson(jsonValue.asObject());
    }

    @Override
    public String serialize(Project value) {
        return toJson(value).toString();
    }
}
