/*
 * Four load states, with loading split into with-data and no-data cases.
 */
package app.content;

public enum LoadState {
    NORMAL,
    LOADING_NO_DATA,
    LOADING_WITH_DATA,
    ERROR
}
