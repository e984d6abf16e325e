/*
 * onFailure receives an HttpResponse and onSuccess an HttpResult; HttpOperation handles them on
 * different paths.
 */
package app.http;

public interface HttpCallback {
    void onFailure(HttpResponse httpResponse);

    void onSuccess(HttpResult httpResult);
}
