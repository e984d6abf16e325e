package interceptor;

/**
 * Work that an interceptor can hold back and start again once the cause of its errors is dealt
 * with.
 */
public interface Request {
    void resume();
}
