package app.estimate;

import java.io.Serializable;

/**
 * The client a room project is for: name, phone number, location and email address.
 */
public abstract class ClientInformation implements Serializable {

    public abstract String getEmailAddress();

    public abstract String getLocation();

    public abstract String getName();

    public abstract String getPhoneNumber();
}
