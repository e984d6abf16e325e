/*
 * Kinds of surface that decide which measured fields an answer sends.
 */
package app.estimator2

enum class SurfaceKind {
    THIN_SET,
    MEMBRANE,
    PROFILE,
    KERDI_BOARD,
    SHOWER
}
