/*
 * Handle for scheduled work, letting its holder call cancel.
 */
package app.schedule

interface Cancellable {
    fun cancel()
}
