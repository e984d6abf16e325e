/*
 * Implements IObjectWrapper on d_2, passing the interface's fully qualified name to the superclass
 * constructor.
 */
package dynamite;

import com.google.ar.core.dependencies.d_2;
import com.google.vr.dynamite.client.IObjectWrapper;

public class ObjectWrapper extends d_2 implements IObjectWrapper {
    public ObjectWrapper() {
        super("com.google.vr.dynamite.client.IObjectWrapper");
    }
}
