/*
 * Maps a User and its nested user type to and from JSON objects, and exposes that mapping to the
 * HTTP layer through parse and serialize. Writing fills a given or newly created object from the
 * getters. Reading builds a UserImpl through its setters and ends with build(). In the static
 * mappers, null input yields null instead of an object.
 */
package app.user;

import app.http.BodySerializer;
import app.user.User.UserType;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import util.ModelMapper;

public class UserConverter extends BodySerializer<User> {

    /**
     * Follows the same null rules as the outer mappers, applied to the single code field.
     */
    public static class UserTypeConverter {
        public static JsonObject toJsonObject(UserType userType) {
            return writeJson(userType, AppConfiguration.getJsonFactory().createObject());
        }

        public static JsonObject writeJson(UserType userType, MutableJsonObject mutableJsonObject) {
            // prepare runs before the null check, so the passed object is touched even when null
            // is returned.
            ModelMapper.prepare(mutableJsonObject);
            if (userType == null) {
                return null;
            }
            mutableJsonObject.putString("code", userType.getCode());
            return mutableJsonObject;
        }

        public static UserType fromJsonObject(JsonObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            UserImpl.UserTypeImpl userTypeImpl = new UserImpl.UserTypeImpl();
            userTypeImpl.setCode(jsonObject.getNullableString("code"));
            userTypeImpl.build();
            return userTypeImpl;
        }
    }

    public static JsonObject toJsonObject(User user) {
        return writeJson(user, AppConfiguration.getJsonFactory().createObject());
    }

    public static JsonObject writeJson(User user, MutableJsonObject mutableJsonObject) {
        ModelMapper.prepare(mutableJsonObject);
        if (user == null) {
            return null;
        }
        mutableJsonObject.putString("type", user.getType());
        mutableJsonObject.putString("name", user.getName());
        mutableJsonObject.putString("uid", user.getUid());
        mutableJsonObject.putString("firstName", user.getFirstName());
        mutableJsonObject.putString("lastName", user.getLastName());
        mutableJsonObject.putString("mobilePhone", user.getMobilePhone());
        mutableJsonObject.putBoolean("receiveMarketingEmails", user.isReceiveMarketingEmails());
        // A null user type makes the nested writer return null, and that null is what is passed to
        // putObject.
        mutableJsonObject.putObject("userType", UserTypeConverter.toJsonObject(user.getUserType()));
        return mutableJsonObject;
    }

    public static User fromJsonObject(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        UserImpl userImpl = new UserImpl();
        userImpl.setType(jsonObject.getNullableString("type"));
        userImpl.setName(jsonObject.getNullableString("name"));
        userImpl.setUid(jsonObject.getNullableString("uid"));
        userImpl.setFirstName(jsonObject.getNullableString("firstName"));
        userImpl.setLastName(jsonObject.getNullableString("lastName"));
        userImpl.setMobilePhone(jsonObject.getNullableString("mobilePhone"));
        userImpl.setReceiveMarketingEmails(jsonObject.containsKey("receiveMarketingEmails"));
        // getObject's result goes to the nested reader, which returns null when it is given null.
        userImpl.setUserType(UserTypeConverter.fromJsonObject(jsonObject.getObject("userType")));
        // build() returns the same instance, so it adds no checks or copying here.
        userImpl.build();
        return userImpl;
    }

    @Override // app.http.BodySerializer
    public User parse(JsonValue jsonValue) {
        return fromJsonObject(jsonValue.asObject());
    }

    @Override // app.http.BodySerializer
    public String serialize(User user) {
        // Works only when toJsonObject returns an object, which means the user must be non-null.
        return toJsonObject(user).toString();
    }
}
