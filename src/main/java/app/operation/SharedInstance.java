/*
 * Holds one serializable instance created at class load and returned by getInstance.
 */
package app.operation;

import java.io.Serializable;

public class SharedInstance implements Serializable {
	private static final SharedInstance INSTANCE = new SharedInstance();

	public static SharedInstance getInstance() {
		return INSTANCE;
	}
}
