/*
 * User categories, each with a lowercase string key. fromKey matches the key case-insensitively,
 * so "DIY" gives DIYER, and it returns null for an unknown or null key.
 */
package app.profile;

import enums.Keyed;

public enum UserType implements Keyed {
    CONTRACTOR("contractor"),
    INSTALLER("installer"),
    DIYER("diy"),
    ARCHITECT("architect"),
    OTHER("other");

    private final String key;

    UserType(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    public static UserType fromKey(String key) {
        for (UserType s : values()) {
            if (s.getKey().equalsIgnoreCase(key)) {
                return s;
            }
        }
        return null;
    }
}
