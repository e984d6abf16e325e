/*
 * Gives the dialog's result receiver its own type; it adds nothing to ResultListener.
 */
package app.accountdeletion;

import app.listeners.ResultListener;

public interface DeletionDialogView extends ResultListener {

}
