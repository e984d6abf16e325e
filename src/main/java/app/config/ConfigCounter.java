/*
 * Interface exposing a single integer count through getCount.
 */
package app.config;

public interface ConfigCounter {

  int getCount();

}
