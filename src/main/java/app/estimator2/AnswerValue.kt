/*
 * Wraps each kind of estimator answer in one type, so callers branch on the subclass to read a
 * tile, surface, product variant or numeric measure.
 */
package app.estimator2

import app.estimator.display.SurfaceType
import app.estimator.display.TileOption

interface AnswerValue {
    /**
     * The qualified type name is needed because this nested class shadows the same-named package
     * class.
     */
    data class ProductVariantSpecification(val specification: app.estimator2.ProductVariantSpecification?) : AnswerValue

    data class Tile(val value: TileOption): AnswerValue

    data class Length(val value: Double) : AnswerValue

    data class Thickness(val value: Double) : AnswerValue

    data class Area(val value: Double) : AnswerValue

    data class Width(val value: Double) : AnswerValue

    data class Surface(val surfaceType: SurfaceType): AnswerValue

    data object Empty : AnswerValue {
        override fun toString(): String {
            return "Empty"
        }
    }


}
