/*
 * Same dots at half radius; below strokeFine they are skipped.
 */
package app.renderer

import app.drawing3.ScaledDimensions

class HalfDotDimension(dimensionsConfig: ScaledDimensions) : DotDimensionBase(dimensionsConfig) {
    override fun getDrawRadius() = dotRadius / 2
}
