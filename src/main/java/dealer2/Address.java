/*
 * Declares the contact and location fields a dealer address exposes.
 */
package dealer2;

public interface Address {

    String getEmail();

    Region2 getRegion();

    String getTown();

    String getPhone();

    String getLine1();

    String getPostalCode();
}
