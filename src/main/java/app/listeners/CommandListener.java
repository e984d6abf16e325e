/*
 * A single callback carrying a result status together with a command string and a data string.
 */
package app.listeners;

import app.ui3.ResultStatus;

public interface CommandListener {

    void onCommand(ResultStatus statusCode, String command, String data);
}
