package clientinfo;

/**
 * The client's contact details of a project, shown as a contact card: the name as headline, the
 * e-mail address as name row, the phone number as summary and the location as badge.
 */
public interface ClientInfo extends ProfileModel {
}
