/*
 * Executes a Command by calling onHide on the wrapped LoadingListener.
 */
package app.bridge

import app.project.bridge.Command
import platform.LoadingListener

internal class VibrationController(private val vibrationService: LoadingListener) : Command {

    override fun execute() {
        vibrationService.onHide()
    }

}
