/*
 * Callback that receives a single String through deliver.
 */
package app.events3;

public interface StringCallback {
    void deliver(String name);
}
