/*
 * Callbacks for the show, hide, retry and error events of a loading indicator.
 */
package platform;

public interface LoadingListener {
    void onShow();

    void onHide();

    void onRetry();

    void onError();
}
