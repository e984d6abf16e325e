package app.ui3;

/**
 * A model item that contains a count
 */
public interface Countable {
    /**
     * Gets the count
     *
     * @return the count
     */
    Integer getCount();

    /**
     * Sets the count
     *
     * @param count the count
     */
    void setCount(Integer count);
}
