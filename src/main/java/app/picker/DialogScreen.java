/*
 * View that picker presenters send results to; it adds nothing beyond ResultListener.
 */
package app.picker;

import app.listeners.ResultListener;

public interface DialogScreen extends ResultListener {
}
