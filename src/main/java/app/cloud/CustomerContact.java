/*
 * Read-only view of a customer's contact details as four strings: email, location, name and phone.
 */
package app.cloud;

@SuppressWarnings("all")
public interface CustomerContact {
    String getEmailAddress();

    String getLocation();

    String getName();

    String getPhoneNumber();
}
