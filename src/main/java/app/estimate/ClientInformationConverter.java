/*
 * Converts ClientInformation to and from JSON objects with the four string keys name, phoneNumber,
 * emailAddress and location. toJson makes a fresh object from the configured JSON factory and
 * hands it to writeJson. fromJson fills a MutableClientInformation from the same keys, so the
 * output of one can be read back by the other. parse and serialize adapt these static methods to
 * the BodySerializer contract.
 */
package app.estimate;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.Preconditions;

public class ClientInformationConverter extends BodySerializer<ClientInformation> {
    static public JsonObject toJson(ClientInformation model) {
        return writeJson(model, AppConfiguration.getJsonFactory().createObject());
    }

    /**
     * The json target is checked before the model, so a null target fails even when the model is
     * null. A null model yields null rather than an empty object.
     */
    static public JsonObject writeJson(ClientInformation model, MutableJsonObject json) {
        Preconditions.checkNotNull(json);
        if (model == null) { return null; }

        json.putString("name", model.getName());
        json.putString("phoneNumber", model.getPhoneNumber());
        json.putString("emailAddress", model.getEmailAddress());
        json.putString("location", model.getLocation());
        return json;
    }

    static public ClientInformation fromJson(JsonObject json) {
        if (json == null) { return null; }
        MutableClientInformation mutableClientInformation = new MutableClientInformation();
        mutableClientInformation.setName(json.getNullableString("name"));
        mutableClientInformation.setPhoneNumber(json.getNullableString("phoneNumber"));
        mutableClientInformation.setEmailAddress(json.getNullableString("emailAddress"));
        mutableClientInformation.setLocation(json.getNullableString("location"));
        final MutableClientInformation mutableClientInformationLocal = mutableClientInformation;
        mutableClientInformationLocal.self();
        return mutableClientInformation;
    }

    @Override
    public ClientInformation parse(JsonValue node) {
        return fromJson(node.asObject());
    }

    @Override
    public String serialize(ClientInformation object) {
        return toJson(object).toString();
    }
}
