package app.user;

/**
 * An account as the user endpoint ({countryUrlPath}/users/{email}) describes it; UserImpl holds it.
 */
public interface User {
    String getName();

    String getType();

    String getUid();

    UserType getUserType();

    String getLastName();

    String getMobilePhone();

    String getFirstName();

    boolean isReceiveMarketingEmails();

    /** The user's profession, as a code. */
    interface UserType {
        String getCode();
    }
}
