/*
 * Defines the one operation every cancellable item must provide.
 */
package app.cancel

interface Cancellable {
    fun cancel()
}
