/*
 * Collects the sign-up form's fields with fixed defaults and hands them to the SignUpRequest
 * constructor in a fixed order. Every setter returns the same builder, so calls chain in any
 * order.
 */
package app.user;

import app.profile.UserType;
import user.SignUpRequest;

/** Builds the sign-up request from the form's fields. */
public final class UserBuilder {
    /**
     * The text fields start as empty strings, so an unset field is never null unless a setter is
     * passed null.
     */
    private String email = "";
    private String password = "";
    private String firstName = "";
    private String lastName = "";
    private String phoneNumber = "";
    /**
     * Left null unless set; the serializer then omits the user type from the body.
     */
    private UserType profession;
    /**
     * The "FALSE" default makes receiveMarketingEmails false when the form never sets it.
     */
    private String acceptCommunications = "FALSE";

    public static UserBuilder builder() {
        return new UserBuilder();
    }

    public UserBuilder email(String email) {
        this.email = email;
        return this;
    }

    public UserBuilder password(String password) {
        this.password = password;
        return this;
    }

    public UserBuilder firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public UserBuilder lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public UserBuilder phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public UserBuilder profession(UserType profession) {
        this.profession = profession;
        return this;
    }

    public UserBuilder acceptCommunications(String acceptCommunications) {
        this.acceptCommunications = acceptCommunications;
        return this;
    }

    public SignUpRequest build() {
        // The arguments follow the constructor's order; five of them are strings, so swapping two
        // would still compile.
        return new SignUpRequest(email, password, firstName, lastName, phoneNumber, profession, acceptCommunications);
    }
}
