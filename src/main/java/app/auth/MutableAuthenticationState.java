/*
 * Mutable authentication state with a builder, null-safe value equality and hashing. The builder
 * fills one instance through setters and applies defaults on build. A missing loggedIn is filled
 * in there, while user may stay null.
 */
package app.auth;

import app.attribute.BooleanAttributeReader;
import app.user.User;
import app.user.UserImpl;
import util.MapBuilder;

import java.util.Map;

public class MutableAuthenticationState implements AuthenticationState {
    Boolean loggedIn;
    User user;

    /**
     * Copies through copyFrom, so the user is rebuilt as a new UserImpl rather than shared.
     */
    public MutableAuthenticationState(AuthenticationState authenticationState) {
        this();
        copyFrom(authenticationState);
    }

    public static Builder builder() {
        return new Builder();
    }

    public MutableAuthenticationState applyDefaults() {
        // loggedIn falls back to a default value of false
        if (getLoggedIn() == null) {
            Map map = MapBuilder.create().put("value", Boolean.FALSE).build();
            setLoggedIn(new BooleanAttributeReader().readValue(Boolean.class, map));
        }
        return this;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Boolean getLoggedIn() {
        return loggedIn;
    }

    /**
     * setUser stores the given reference, but this method wraps a non-null user in a new UserImpl.
     * A null user stays null.
     */
    public void copyFrom(AuthenticationState authenticationState) {
        loggedIn = authenticationState.getLoggedIn();
        user = authenticationState.getUser() == null ? null : new UserImpl(authenticationState.getUser());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because of the exact-class check, other AuthenticationState implementations never
        // compare equal, even with the same values.
        if (o != null && getClass() == o.getClass()) {
            AuthenticationState other = (AuthenticationState) o;
            if (getLoggedIn() != null ? !getLoggedIn().equals(other.getLoggedIn()) : other.getLoggedIn() != null) {
                return false;
            }
            if (getUser() != null ? !getUser().equals(other.getUser()) : other.getUser() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public void setLoggedIn(Boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public int hashCode() {
        // Example: loggedIn FALSE with no user gives 1237 * 31 + 0 = 38347, since Boolean.FALSE
        // hashes to 1237.
        return (getLoggedIn() != null ? getLoggedIn().hashCode() : 0) * 31 + (getUser() != null ? getUser().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AuthenticationState{loggedIn=" + loggedIn + ", user=" + user + "}";
    }

    MutableAuthenticationState() {
    }

    public static class Builder {
        private final MutableAuthenticationState instance;

        public Builder() {
            instance = new MutableAuthenticationState();
        }

        /**
         * Returns the same instance every time, so setter calls made after build change objects
         * already handed out.
         */
        public MutableAuthenticationState build() {
            return instance.applyDefaults();
        }

        public Builder setLoggedIn(Boolean loggedIn) {
            instance.setLoggedIn(loggedIn);
            return this;
        }

        public Builder setUser(User user) {
            instance.setUser(user);
            return this;
        }

        /**
         * Starts from a copy of the given state, with its user rebuilt as a UserImpl.
         */
        public Builder(AuthenticationState authenticationState) {
            instance = new MutableAuthenticationState(authenticationState);
        }
    }

}
