/*
 * Exposes a single read-only Float scale value.
 */
package app.project.bridge

interface ScaleProvider {
    val scale: Float
}
