package lifecycle;

/**
 * A service that the container starts once, at the end of its configuration.
 */
public interface Startable {
    void start();
}
