/*
 * Single-method contract for anything that can be closed on request.
 */
package app.product.details

interface Dismissable {
    fun close()
}
