/*
 * Turns an EstimatorAnswer2 into either a compact tracking string or the common EstimatorAnswer
 * model, branching on the same answer variants in both. Choices that carry specifications are
 * first resolved to an article number by matching those specifications against the choice's
 * product variants. Tracking uses that number in place of the choice code, and the model sends it
 * as the SKU code. Dimension answers are flattened per measurement, and Empty measurements are
 * dropped from the model.
 */
package app.estimator2

import com.solvodex.app.common.estimator.model.AnswerCodeQuantity
import com.solvodex.app.common.estimator.model.AnswerCodeQuantitySku
import com.solvodex.app.common.estimator.model.AnswerMeasurementSystem
import com.solvodex.app.common.estimator.model.AnswerSurface
import com.solvodex.app.common.estimator.model.AnswerSurfaceCode
import com.solvodex.app.common.estimator.model.EstimatorAnswer
import com.solvodex.app.common.estimator.model.StepType
import com.solvodex.app.common.model.KtProductVariants

fun EstimatorAnswer2.toTrackingString() : String? {
    // Empty answers throw IllegalStateException from error, so callers must not pass them here.
    return when (this) {
        is EstimatorAnswer2.Empty -> error("Don't track empty answers")
        is EstimatorAnswer2.Single -> {
            this.selectedChoice.code
        }

        is EstimatorAnswer2.MultipleWithQuantity -> {
            // Example: choice A with quantity 2 and choice B with quantity 1 give A:2;B:1.
            this.selectedChoices.map { "${it.choice.code}:${it.quantity}" }.joinToString(";")
        }

        is EstimatorAnswer2.MultipleWithQuantityAndSpecifications -> {
            // Same code:quantity layout, but the resolved article number replaces the choice code.
            this.selectedChoices.map { "${it.sku()}:${it.quantity}" }.joinToString(";")
        }

        is EstimatorAnswer2.SingleWithSpecifications -> {
            "${selectedChoice.sku()}:${selectedChoice.choice.baseContent.title}"
        }

        is EstimatorAnswer2.Dimensions -> {
            this.items.map {
                when(it) {
                    is SurfaceMeasurement.Value -> {
                        // Null fields are left out, so a measurement with length 2.0 and width 3.0
                        // gives LENGTH=2.0, WIDTH=3.0; the measurements are then joined with
                        // semicolons.
                        listOfNotNull(
                            it.length?.let { "LENGTH=$it" },
                            it.width?.let { "WIDTH=$it" },
                            it.area?.let { "AREA=$it" },
                            it.tileOption?.let { "TILE_OPTION=$it" },
                            it.surfaceType?.let { "SURFACE_TYPE=${it.name}" },
                        ).joinToString(", ")
                    }
                    else -> null
                }
            }.joinToString(";")
        }
    }
}

private fun ChoiceQuantitySpecifications.sku(): String? =
    findArtNr(specifications, choice.productVariants)

private fun ChoiceSpecifications.sku(): String? =
    findArtNr(specifications, choice.productVariants)

// Picks the first variant whose entries match every specification and returns its article number.
private fun findArtNr(specifications: List<ProductVariantSpecification>, productVariants: KtProductVariants?): String? {
    // A specification with key color and value RED matches a variant entry keyed colorCode with
    // value RED. An empty specification list makes the first variant match, and a variant with
    // null entries never matches.
    val variant = productVariants?.variantItems?.firstOrNull { variant ->
        specifications.all { spec ->
            variant.entries?.any {
                it.key == "${spec.key}Code" && it.value == spec.value
            } ?: false
        }
    }
    // Null when no variant matches or the matching variant has no artNR entry.
    return variant?.entries?.firstOrNull { it.key == "artNR" }?.value
}

internal fun EstimatorAnswer2.toEstimatorAnswer(): EstimatorAnswer = when (this) {
    is EstimatorAnswer2.Empty -> EstimatorAnswer.Empty
    is EstimatorAnswer2.Single -> when (this.selectedChoice.stepType) {
        // Only SINGLE_PRODUCT steps become SingleProduct; every other step type is sent as a plain
        // single choice.
        StepType.SINGLE_PRODUCT -> EstimatorAnswer.SingleProduct(this.selectedChoice.code)
        else -> EstimatorAnswer.SingleChoice(this.selectedChoice.code)
    }
    is EstimatorAnswer2.MultipleWithQuantity -> EstimatorAnswer.MultipleChoicesWithQuantity(
        this.selectedChoices.map {
            AnswerCodeQuantity(
                code = it.choice.code,
                quantity = it.quantity
            )
        })

    is EstimatorAnswer2.MultipleWithQuantityAndSpecifications -> EstimatorAnswer.MultipleChoicesWithQuantityAndSku(
        this.selectedChoices.map {
            // Unlike the quantity-only case, the code here comes from baseContent.
            AnswerCodeQuantitySku(
                code = it.choice.baseContent.code,
                quantity = it.quantity,
                skuCode = it.sku()
            )
        })

    is EstimatorAnswer2.SingleWithSpecifications -> EstimatorAnswer.SingleChoiceWithSku(
        code = this.selectedChoice.choice.baseContent.code,
        skuCode = this.selectedChoice.sku()
    )

    is EstimatorAnswer2.Dimensions -> EstimatorAnswer.Dimensions(
        measurementSystem = AnswerMeasurementSystem(this.measurementSystem),
        surfaces = this.items.mapNotNull {
            // Empty measurements are dropped by mapNotNull, so surfaces can be shorter than items.
            if (it !is SurfaceMeasurement.Value) {
                null
            } else {
                // The answer's surface kind, not the measurement, decides which fields are passed.
                // The when is exhaustive, so a new SurfaceKind needs a branch here.
                when (this.type) {
                    SurfaceKind.THIN_SET -> AnswerSurface(
                        length = it.length,
                        width = it.width,
                        measuredArea = it.area,
                    )

                    SurfaceKind.MEMBRANE -> AnswerSurface(
                        length = it.length,
                        width = it.width,
                    )

                    // Profiles report their length as size.
                    SurfaceKind.PROFILE -> AnswerSurface(
                        size = it.length,
                        name = it.name,
                    )

                    // Enum values are sent by name, wrapped in AnswerSurfaceCode.
                    SurfaceKind.KERDI_BOARD -> AnswerSurface(
                        surfaceType = it.surfaceType?.let { AnswerSurfaceCode(it.name) },
                        length = it.length,
                        width = it.width,
                        name = it.name,
                        thickness = it.thickness
                    )

                    SurfaceKind.SHOWER -> AnswerSurface(
                        surfaceType = it.surfaceType?.let { AnswerSurfaceCode(it.name) },
                        surfaceTile = it.tileOption?.let { AnswerSurfaceCode(it.name) },
                        length = it.length,
                        width = it.width,
                        measuredArea = it.area,
                        name = it.name,
                    )
                }
            }
        })
}
