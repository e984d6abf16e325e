/*
 * Read-only view of an error response body: its list of error entries.
 */
package auth;

import java.util.List;

public interface JsonErrorResponse {
    List<JsonError> getErrors();
}
