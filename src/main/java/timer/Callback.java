package timer;

/**
 * Work run by a scheduler when its delay has passed.
 */
public interface Callback {
    void run();
}
