/*
 * Turns CustomerContact values into JSON objects and back, and reading always produces a
 * CloudCustomerContact. Both directions use the same four keys, so a contact written by toJson
 * reads back under the same names, and nothing is validated after reading.
 */
package app.cloud;

import app.http.BodySerializer;
import util.ModelMapper;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;

@SuppressWarnings("all")
public class CustomerContactAdapter extends BodySerializer<CustomerContact> {

    public static JsonObject toJson(CustomerContact value) {
        return writeJson(value, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeJson(CustomerContact value, MutableJsonObject jsonObject) {
        ModelMapper.validateJsonObject(jsonObject);
        if (value == null) {
            return null;
        }
        // Writes all four keys even when the values are null; the email address goes under the key
        // "email", not "emailAddress".
        jsonObject.putString("name", value.getName());
        jsonObject.putString("phoneNumber", value.getPhoneNumber());
        jsonObject.putString("email", value.getEmailAddress());
        jsonObject.putString("location", value.getLocation());
        return jsonObject;
    }

    public static CustomerContact fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CustomerContact value;
        final CloudCustomerContact.CloudCustomerContactBuilder builder = new CloudCustomerContact.CloudCustomerContactBuilder();
        builder.withName(jsonObject.getNullableString("name"));
        builder.withPhoneNumber(jsonObject.getNullableString("phoneNumber"));
        // Reads the same "email" key that writeJson writes, so a contact written and read back
        // keeps its email address under that key.
        builder.withEmailAddress(jsonObject.getNullableString("email"));
        builder.withLocation(jsonObject.getNullableString("location"));

        value = builder.build();

        return value;
    }

    @Override
    public CustomerContact parse(JsonValue json) {
        return fromJson(json.asObject());
    }

    @Override
    public String serialize(CustomerContact value) {
        return toJson(value).toString();
    }
}
