/*
 * Converts between Address objects and JSON objects with the keys line1, postalCode, town, phone,
 * email and region. Writing goes from toData into populate, which fills a fresh object from the
 * configured JSON factory and hands the region to RegionConverter. Reading goes through fromData,
 * which builds an AddressImpl and again hands the region to RegionConverter. The parse and
 * serialize overrides let BodySerializer callers use these same two static paths.
 */
package dealer2;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.Checks;

@SuppressWarnings({
        "UnusedDeclaration",
})
public class AddressConverter extends BodySerializer<Address> {

    public static JsonObject toData(Address instance) {
        return populate(instance, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject populate(Address instance, MutableJsonObject json) {
        // json goes through Checks.requireNotNull before instance is looked at, so the check runs
        // even when null is returned.
        Checks.requireNotNull(json);
        if (instance == null) {
            return null;
        }
        json.putString("line1",
                instance.getLine1());
        json.putString("postalCode",
                instance.getPostalCode());
        json.putString("town",
                instance.getTown());
        json.putString("phone",
                instance.getPhone());
        json.putString("email",
                instance.getEmail());
        // The region becomes a nested object, and a null region gives a null object from
        // RegionConverter.toData.
        json.putObject("region",
                RegionConverter.toData(instance.getRegion()));
        return json;
    }

    public static Address fromData(JsonObject json) {
        if (json == null) {
            return null;
        }
        final AddressImpl instance =
                new AddressImpl();
        instance.setLine1(
                json.getNullableString("line1"));
        instance.setPostalCode(
                json.getNullableString("postalCode"));
        instance.setTown(
                json.getNullableString("town"));
        instance.setPhone(
                json.getNullableString("phone"));
        instance.setEmail(
                json.getNullableString("email"));
        // A null region object comes back as a null region, because RegionConverter.fromData
        // returns null for null input.
        instance.setRegion(
                RegionConverter.fromData(json.getObject("region")));
        // build only returns the same instance, so this call changes nothing about the object.
        instance.build();
        return instance;
    }

    @Override
    public Address parse(JsonValue element) {
        return AddressConverter.fromData(element.asObject());
    }

    @Override
    public String serialize(Address instance) {
        return AddressConverter.toData(instance).toString();
    }
}
