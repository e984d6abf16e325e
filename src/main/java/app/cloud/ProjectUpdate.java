package app.cloud;

/**
 * Read-only view of a project update made of a name, notes, mobile data and a customer contact.
 */
public interface ProjectUpdate {
    String getName();
    MobileData getMobileData();
    String getNotes();
    CustomerContact getCustomerContact();
}
