/*
 * Read-only view of one error entry with five string fields that the mappers fill from JSON keys
 * of the same names.
 */
package auth;

public interface JsonError {
    String getSubjectType();
    String getType();
    String getMessage();
    String getReason();
    String getSubject();
}
