/*
 * Contract for recording text messages and thrown errors; supplied through AppComponent.logger.
 */
package app.bootstrap

interface Logger {

    fun log(message: String)

    fun logError(exception: Throwable)
}
