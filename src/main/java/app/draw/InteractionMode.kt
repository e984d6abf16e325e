/*
 * Two states, READ_ONLY and INTERACTIVE; this enum carries no behavior itself.
 */
package app.draw

enum class InteractionMode {
    READ_ONLY,
    INTERACTIVE
}
