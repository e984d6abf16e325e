/*
 * Exposes two fixed rule-result strings through read-only properties backed by private constants.
 */
package app.drawing

object DrawingRules {
    private const val ALLOWED = "ALLOWED"
    private const val NOT_ALLOWED_MULTIPLE_OBJECTS = "NOT_ALLOWED_MULTIPLE_OBJECTS"

    val allowed: String
        get() = ALLOWED

    val notAllowedMultipleObjects: String
        get() = NOT_ALLOWED_MULTIPLE_OBJECTS
}
