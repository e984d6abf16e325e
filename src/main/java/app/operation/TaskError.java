/*
 * Serializable error carrying a domain, numeric code, message and user data map.
 */
package app.operation;

import java.io.Serializable;
import java.util.Map;

public interface TaskError extends Serializable {
	String getDomain();

	Map<Object, Object> getUserData();

	int getCode();

	String getMessage();
}
