/*
 * Converts an estimator navigation state into a Question UI model by switching on the current
 * step's type. Choices from every choice group are flattened into one list, and each choice keeps
 * its group's display text. Selection and quantity are read back from the step's previous answer,
 * so earlier input shows again when the user returns to a step. Product-backed step types suspend
 * to fetch variants from the repository, and those variants feed both the static label list and
 * the selectable variant groups. Dimension steps instead resolve a surface kind and build surface
 * rows from either tile options or thickness lists.
 */
package app.estimator2

import app.estimator.display.SurfaceType
import app.estimator.display.TileOption
import app.project.bridge.ProductRepository
import com.solvodex.app.common.estimator.model.EstimatorAnswer
import com.solvodex.app.common.estimator.model.EstimatorChoice
import com.solvodex.app.common.estimator.model.EstimatorState
import com.solvodex.app.common.estimator.model.StepType
import com.solvodex.app.common.model.KtProductVariants
import com.solvodex.app.common.model.LabelValue
import flowresult.successValues
import kotlinx.coroutines.flow.first

/**
 * Maps an [EstimatorState] (navigation state from the app-common estimator) to
 * [Question] (UI state with view-specific data models).
 */
suspend fun EstimatorState.buildStep(providerBridge: ProductRepository): Question =
    when (step.stepType) {
        // SINGLE_PRODUCT choices are identified by product code and the others by choice code. A
        // missing code becomes the empty string.
        StepType.SINGLE_CHOICE,
        StepType.SINGLE_PRODUCT -> Question.Single(
            common = toStepHeader(),
            choices = step.choiceGroups.flatMap { group ->
                group.choices.map { choice ->
                    val code = when (step.stepType) {
                        // isChoiceSelected compares a SingleProduct answer's skuCode with
                        // productCode, so the code emitted here is the same one that the selection
                        // check uses.
                        StepType.SINGLE_PRODUCT -> choice.productCode
                        else -> choice.code
                    }
                    QuestionChoiceViewData(
                        title = choice.headline.orEmpty(),
                        backgroundImageUrl = choice.previewImageUrl.orEmpty(),
                        isSelected = step.previousAnswer.isChoiceSelected(choice),
                        code = code ?: "",
                        stepType = step.stepType,
                        extraText = choice.tooltipText.nullIfEmpty(),
                        extraVideoId = choice.youtubeVideo.nullIfEmpty(),
                        groupName = group.displayText.takeUnless { it.isNullOrEmpty() },
                    )
                }
            }
        )

        // Choices whose variants cannot be fetched are dropped from the list entirely. This
        // happens when the product code or product type is null or empty, or when the lookup
        // yields no productVariants. SINGLE_CHOICE_AND_SKU below keeps such choices instead. Only
        // MULTI_SKU_QUANTITY allows several choices.
        StepType.SINGLE_SKU_QUANTITY,
        StepType.MULTI_SKU_QUANTITY -> Question.ChoiceWithQuantityAndSku(
            common = toStepHeader(),
            choices = step.choiceGroups.flatMap { group ->
                group.choices.mapNotNull { choice ->
                    val variants = choice.fetchVariants(providerBridge)
                        ?: return@mapNotNull null

                    QuestionChoiceWithSkuViewData(
                        baseContent = QuestionChoiceViewData(
                            title = choice.headline.orEmpty(),
                            backgroundImageUrl = choice.previewImageUrl.orEmpty(),
                            isSelected = step.previousAnswer.isChoiceSelected(choice),
                            code = choice.code ?: "",
                            stepType = step.stepType,
                            extraText = choice.tooltipText.nullIfEmpty(),
                            extraVideoId = choice.youtubeVideo.nullIfEmpty(),
                            quantity = step.previousAnswer.getQuantityForChoice(choice),
                            groupName = group.displayText.takeUnless { it.isNullOrEmpty() },
                        ),
                        staticSpecifications = choice.buildLabels(variants),
                        dynamicSpecifications = choice.buildVariantGroups(variants, step.previousAnswer),
                        productVariants = variants,
                    )
                }
            },
            allowMultipleChoices = step.stepType == StepType.MULTI_SKU_QUANTITY
        )

        // Here a null variant result keeps the choice. buildLabels and buildVariantGroups then
        // return empty lists, productVariants stays null, and no quantity is read from the
        // previous answer.
        StepType.SINGLE_CHOICE_AND_SKU -> Question.SingleWithSku(
            common = toStepHeader(),
            choices = step.choiceGroups.flatMap { group ->
                group.choices.map { choice ->
                    val variants = choice.fetchVariants(providerBridge)

                    QuestionChoiceWithSkuViewData(
                        baseContent = QuestionChoiceViewData(
                            title = choice.headline.orEmpty(),
                            backgroundImageUrl = choice.previewImageUrl.orEmpty(),
                            isSelected = step.previousAnswer.isChoiceSelected(choice),
                            code = choice.code ?: "",
                            stepType = step.stepType,
                            extraText = choice.tooltipText.nullIfEmpty(),
                            extraVideoId = choice.youtubeVideo.nullIfEmpty(),
                            groupName = group.displayText.takeUnless { it.isNullOrEmpty() },
                        ),
                        staticSpecifications = choice.buildLabels(variants),
                        dynamicSpecifications = choice.buildVariantGroups(variants, step.previousAnswer),
                        productVariants = variants,
                    )
                }
            }
        )

        // These steps make no repository lookup. Quantity falls back to 1 when the previous answer
        // has no entry for the choice, and only MULTI_CHOICE_QUANTITY allows several choices.
        StepType.SINGLE_CHOICE_QUANTITY,
        StepType.MULTI_CHOICE_QUANTITY -> Question.ChoiceWithQuantity(
            common = toStepHeader(),
            choices = step.choiceGroups.flatMap { group ->
                group.choices.map { choice ->
                    QuestionChoiceViewData(
                        title = choice.headline.orEmpty(),
                        backgroundImageUrl = choice.previewImageUrl.orEmpty(),
                        isSelected = step.previousAnswer.isChoiceSelected(choice),
                        code = choice.code ?: "",
                        stepType = step.stepType,
                        extraText = choice.tooltipText.nullIfEmpty(),
                        extraVideoId = choice.youtubeVideo.nullIfEmpty(),
                        quantity = step.previousAnswer.getQuantityForChoice(choice),
                        groupName = group.displayText.takeUnless { it.isNullOrEmpty() },
                    )
                }
            },
            allowMultipleChoices = step.stepType == StepType.MULTI_CHOICE_QUANTITY
        )

        StepType.DIMENSIONS,
        StepType.DIMENSIONS_PROFILE,
        StepType.DIMENSIONS_SHOWER -> {
            // PROFILE and SHOWER follow from the step type alone. A plain DIMENSIONS step is
            // resolved by matching its step code.
            val elementType: SurfaceKind = when (step.stepType) {
                StepType.DIMENSIONS_PROFILE -> SurfaceKind.PROFILE

                StepType.DIMENSIONS_SHOWER -> SurfaceKind.SHOWER

                else -> {
                    when (val estimatorCode = step.code) {
                        "membrane-dimensions" -> SurfaceKind.MEMBRANE

                        "thin-set-estimator-dimensions" -> SurfaceKind.THIN_SET

                        "kerdiboard-dimensions" -> SurfaceKind.KERDI_BOARD

                        else -> {
                            // Any other code that merely contains the substring "profile" also
                            // maps to PROFILE. Every remaining code reaches error(), which throws
                            // IllegalStateException out of buildStep, so no Question is produced
                            // for that state.
                            if (estimatorCode.contains("profile")) {
                                SurfaceKind.PROFILE
                            } else {
                                error("Unable to map step code for dimension step ${step.stepType} and code $estimatorCode")
                            }
                        }
                    }
                }
            }

            // A previous Dimensions answer restores the measurement system and the measured
            // surfaces; any other answer gives a null system and no items. SurfaceType.valueOf and
            // TileOption.valueOf throw IllegalArgumentException when a code names no enum
            // constant. Tile options take priority, and the thickness list is used only when no
            // tile options are present.
            Question.Dimensions(
                common = toStepHeader(),
                type = elementType,
                initialMeasurementSystem = when (val answer = step.previousAnswer) {
                    is EstimatorAnswer.Dimensions -> answer.measurementSystem
                    else -> null
                },
                initialItems = when (val answer = step.previousAnswer) {
                    is EstimatorAnswer.Dimensions -> answer.surfaces?.map { surface ->
                        SurfaceMeasurement.Value(
                            width = surface.width,
                            length = surface.length,
                            area = surface.measuredArea,
                            surfaceType = surface.surfaceType?.let { SurfaceType.valueOf(it.code) },
                            tileOption = surface.surfaceTile?.let { TileOption.valueOf(it.code) },
                            name = surface.name,
                            thickness = surface.thickness,
                        )
                    } ?: emptyList()

                    else -> emptyList()
                },
                surfaces = when {
                    // minimumQuantity is the value of the mandatorySurfaces entry with the same
                    // surface type, or 0 when there is none. Each tile option string becomes a
                    // Tile option in the order given.
                    step.surfaceTypeTileOptions.isNotEmpty() -> step.surfaceTypeTileOptions.map { option ->
                        val surfaceType = SurfaceType.valueOf(option.key)
                        DimensionSurfaceViewData(
                            type = surfaceType,
                            minimumQuantity = step.mandatorySurfaces
                                .find { it.key == surfaceType }
                                ?.value
                                ?: 0,
                            availableOptions = option.value.map { tileOption ->
                                SurfaceOption.Tile(TileOption.valueOf(tileOption))
                            }
                        )
                    }

                    step.surfaceThicknessList.isNotEmpty() -> step.surfaceThicknessList.map { option ->
                        val surfaceType = SurfaceType.valueOf(option.key)
                        DimensionSurfaceViewData(
                            type = surfaceType,
                            minimumQuantity = 0,
                            availableOptions = option.value.map { thickness ->
                                // Options are encoded as "<value>=<display text>"
                                SurfaceOption.Thickness(
                                    value = thickness.substringBefore("=").toDouble(),
                                    displayValue = thickness.substringAfter("=")
                                )
                            }
                        )
                    }

                    else -> emptyList()
                }
            )
        }

        // These step types take no input, so only the shared header is rendered.
        StepType.CALCULATE,
        StepType.COMPLETED,
        StepType.UNKNOWN -> Question.Empty(
            common = toStepHeader(),
        )
    }

/**
 * additionalInfo lines are joined with newlines. An empty list joins to "", which nullIfEmpty
 * turns into a null subtitle. tooltipText is passed through unchanged, while the image and video
 * fields get empty strings normalised to null.
 */
fun EstimatorState.toStepHeader() = QuestionCommonViewData(
    question = step.question.orEmpty(),
    stepNumber = navigation.currentStep,
    subtitle = step.additionalInfo.joinToString("\n").nullIfEmpty(),
    extraText = step.tooltipText,
    extraImageUrl = step.imageUrl.nullIfEmpty(),
    extraVideoId = step.youtubeVideo.nullIfEmpty(),
    code = step.code,
    stepStyle = step.stepStyle,
)

/**
 * Returns null before any repository call when productCode or productType is null or empty. Both
 * checks also smart-cast the two values to non-null for the call below.
 */
private suspend fun EstimatorChoice.fetchVariants(providerBridge: ProductRepository): KtProductVariants? {
    if (productCode.isNullOrEmpty()) return null
    if (productType.isNullOrEmpty()) return null
    // first() suspends until the successValues flow emits a value and takes that one. It throws
    // NoSuchElementException if the flow completes without emitting. A null value, or a null
    // productVariants on it, yields null.
    return providerBridge.getProductVariants(productCode, productType)
        .successValues()
        .first()
        ?.productVariants
}

/**
 * Builds one entry for each spec in specificationsForDisplay. The label is the facet whose key
 * equals the spec. The value is read only from the first variant item, under spec + "DisplayName";
 * for example, spec "color" reads facet "color" and item key "colorDisplayName". Missing keys give
 * null fields rather than dropping the entry.
 */
private fun EstimatorChoice.buildLabels(variants: KtProductVariants?): List<LabelValue> =
    when {
        variants == null -> emptyList()
        else ->
            specificationsForDisplay.map { spec ->
                LabelValue(
                    label = variants.facets?.entries?.firstOrNull { it.key == spec }?.value,
                    value = variants.variantItems?.firstOrNull()
                        ?.entries?.firstOrNull { it.key == spec + "DisplayName" }?.value
                )
            }
    }

/**
 * Builds one group for each spec in visibleSpecificationsForSelection. Every group lists all
 * variant items: each item's display text comes from spec + "DisplayName" and its value from spec
 * + "Code", with "" for any missing key. Selection matches the item's "artNR" against the answer's
 * SKU, so one selected item marks one option in every group.
 */
private fun EstimatorChoice.buildVariantGroups(
    variants: KtProductVariants?,
    answer: EstimatorAnswer?,
): List<ProductVariantSpecificationsViewData> =
    when {
        variants == null -> emptyList()
        else -> visibleSpecificationsForSelection.map { spec ->
            ProductVariantSpecificationsViewData(
                label = variants.facets?.entries?.firstOrNull { it.key == spec }?.value ?: "",
                code = spec,
                specifications = variants.variantItems?.map { variantItem ->
                    ProductVariantSpecification(
                        label = variantItem.entries?.firstOrNull { it.key == spec + "DisplayName" }?.value ?: "",
                        key = spec,
                        value = variantItem.entries?.firstOrNull { it.key == spec + "Code" }?.value ?: "",
                        isSelected = answer.isSkuSelected(
                            sku = variantItem.entries?.firstOrNull { it.key == "artNR" }?.value
                        ),
                    )
                } ?: emptyList()
            )
        }
    }

/**
 * Looks up the quantity by choice code in either quantity-bearing answer type. A null answer,
 * another answer type, or no matching code all give 1.
 */
private fun EstimatorAnswer?.getQuantityForChoice(choice: EstimatorChoice): Int =
    when (this) {
        is EstimatorAnswer.MultipleChoicesWithQuantity ->
            choices.firstOrNull { it.code == choice.code }?.quantity ?: 1

        is EstimatorAnswer.MultipleChoicesWithQuantityAndSku ->
            choices.firstOrNull { it.code == choice.code }?.quantity ?: 1

        else -> 1
    }

/**
 * A SingleProduct answer is matched on its SKU against the choice's productCode; every other
 * answer type is matched on choice code. A null answer or an unlisted answer type is never
 * selected.
 */
private fun EstimatorAnswer?.isChoiceSelected(choice: EstimatorChoice): Boolean =
    when (this) {
        is EstimatorAnswer.SingleChoice -> code == choice.code
        is EstimatorAnswer.SingleProduct -> skuCode == choice.productCode
        is EstimatorAnswer.MultipleChoicesWithQuantity -> choices.any { it.code == choice.code }
        is EstimatorAnswer.MultipleChoicesWithQuantityAndSku -> choices.any { it.code == choice.code }
        is EstimatorAnswer.SingleChoiceWithSku -> code == choice.code
        else -> false
    }

/**
 * The sku argument is the variant item's "artNR" value. Only the two SKU-bearing answer types can
 * match it, and any other answer, including null, gives false.
 */
private fun EstimatorAnswer?.isSkuSelected(sku: String?): Boolean =
    when (this) {
        is EstimatorAnswer.MultipleChoicesWithQuantityAndSku ->
            choices.any { it.skuCode == sku }

        is EstimatorAnswer.SingleChoiceWithSku -> skuCode == sku
        else -> false
    }

/**
 * Only the empty string becomes null. A null input stays null, and a whitespace-only string is
 * returned unchanged.
 */
private fun String?.nullIfEmpty(): String? = if (this != null && this.isEmpty()) null else this
