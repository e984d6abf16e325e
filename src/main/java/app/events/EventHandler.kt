/*
 * Declares event handling: accepts tests an event and handle processes it, both returning Boolean.
 */
package app.events

import E0.j_2

interface EventHandler : j_2 {
    fun handle(event: Event): Boolean
    fun accepts(event: Event): Boolean
}
