/*
 * An immutable value carried from the sign-up form. Every field is set once in the constructor and
 * read back through a getter, with no checks or conversion.
 */
package user;

import app.profile.UserType;

/**
 * What the sign-up form sends: the new account's email, password, names, phone, profession and
 * whether it accepts communications ("TRUE"/"FALSE"). Built with app.user.UserBuilder.
 */
public final class SignUpRequest {
    private final String email;
    private final String password;
    private final String firstName;
    private final String lastName;
    private final String phoneNumber;
    private final UserType profession;
    /**
     * Held as the string given, not parsed, so any text passes through unchanged.
     */
    private final String acceptCommunications;

    /**
     * Five String parameters come in a row, so swapping two (first and last name, say) still
     * compiles. Nulls are stored as given.
     */
    public SignUpRequest(String email, String password, String firstName, String lastName, String phoneNumber,
                         UserType profession, String acceptCommunications) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.profession = profession;
        this.acceptCommunications = acceptCommunications;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public UserType getProfession() {
        return profession;
    }

    public String getAcceptCommunications() {
        return acceptCommunications;
    }
}
