package events;

/**
 * An action without arguments.
 */
public interface Action {
    void run();
}
