/*
 * Read-only shape of cloud data: an id and a name, both supplied by subclasses.
 */
package app.cloud;

@SuppressWarnings("all")
public abstract class CloudDataBase {
    public abstract String getId();

    public abstract String getName();
}
