/*
 * Turns a sign-up request into a JSON string by copying its fields into one object, adding a
 * nested user-type object only when a profession is present. parse throws, since this serializer
 * is used only for sending.
 */
package app.user;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonValue;
import json.MutableJsonObject;
import user.SignUpRequest;

/**
 * The sign-up body: {"uid", "password", "firstName", "lastName", "mobilePhone",
 * "receiveMarketingEmails", "userType": {"code"}}. Only sent, never read back.
 */
public final class SignUpRequestSerializer extends BodySerializer<SignUpRequest> {
    @Override
    public String serialize(SignUpRequest request) {
        MutableJsonObject root = AppConfiguration.getJsonFactory().createObject();
        root.putString("uid", request.getEmail());
        root.putString("password", request.getPassword());
        root.putString("firstName", request.getFirstName());
        root.putString("lastName", request.getLastName());
        root.putString("mobilePhone", request.getPhoneNumber());
        // Only the text "TRUE" in any case gives true: "true" gives true, while "yes" or null give
        // false.
        root.putBoolean("receiveMarketingEmails", "TRUE".equalsIgnoreCase(request.getAcceptCommunications()));
        // Without a profession the "userType" key is left out altogether; with one, its key
        // becomes the "code" value.
        if (request.getProfession() != null) {
            MutableJsonObject userType = AppConfiguration.getJsonFactory().createObject();
            userType.putString("code", request.getProfession().getKey());
            root.putObject("userType", userType);
        }
        return root.toString();
    }

    @Override
    public SignUpRequest parse(JsonValue value) {
        throw new UnsupportedOperationException("sign-up requests are only sent");
    }
}
