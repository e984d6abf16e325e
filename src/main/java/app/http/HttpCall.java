/*
 * One prepared request; send reports the outcome to an HttpCallback, and HttpOperation reads its
 * URL and method name for error messages.
 */
package app.http;

public interface HttpCall {
    void cancel();

    String getMethodName();

    String getUrl();

    void send(HttpCallback httpCallback);
}
