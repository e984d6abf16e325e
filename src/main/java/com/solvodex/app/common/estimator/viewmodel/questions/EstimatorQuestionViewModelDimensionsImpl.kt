/*
 * Drives a dimensions question made of a changing list of measurement items. Construction seeds
 * the list from restored items. When there are none, it seeds defaults chosen by the surface kind.
 * After that, the add button and each item's remove callback grow or shrink the list. Every change
 * to the list restarts a combined flow of the items' answers. That flow is checked against the
 * question's minimum surface counts and becomes either an empty answer or a dimensions answer
 * carrying the current unit system.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithTextImage
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import com.solvodex.app.common.shared.viewmodel.VMDToggleMeasurementSystemViewModelImpl
import com.solvodex.app.renderer.model.MeasurementSystem
import app.estimator2.EstimatorAnswer2
import app.estimator2.Question
import app.estimator2.SurfaceKind
import app.estimator2.SurfaceMeasurement
import icons.ButtonIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import localization.Localizer
import app.project.bridge.MeasurementFormatter
import app.project.bridge.ProjectEventListener
import app.estimator.display.displayValueKey
import app.localization.TranslationKey

internal class EstimatorQuestionViewModelDimensionsImpl(
    internal val questionViewData: Question.Dimensions,
    private val i18N: Localizer,
    private val formattingService: MeasurementFormatter,
    private val listener: EstimatorViewModelListener,
    measurementSystem: Flow<MeasurementSystem>,
    private val dialogResultDataFlow: Flow<DialogResultData>,
    analyticsService: ProjectEventListener,
    coroutineScope: CoroutineScope,
) : BaseDimensionsImpl(itemListInitialValue = listOf(), coroutineScope = coroutineScope),
    EstimatorQuestionViewModel.Dimensions,
    AnswerProvider {

    // Combines the current answer of every dimension item into one list, restarting when the items change.
    private val internalAnswers = flowForItemList()
        .transformLatest {
            // Each item is cast to EstimatorDimensionViewModelImpl. addItem only ever adds that
            // type, so any other entry in the list would throw here.
            val collection = it.map {
                (it as EstimatorDimensionViewModelImpl).currentAnswer
            }

            // combine over no flows would emit nothing, so the empty case emits an empty list
            // directly. This keeps the answer updating after the last item is removed.
            if (collection.isEmpty()) {
                emit(emptyList<SurfaceMeasurement>())
            } else {
                emitAll(
                    combine(collection) {
                        it.toList()
                    }
                )
            }
        }
    /**
     * The unit system is read with first() at each emission, so it reflects the toggle's value at
     * that moment. The lambda runs only when the flow is collected, after construction, so it can
     * read unitToggle even though unitToggle is declared below.
     */
    override val answer =
        internalAnswers.map {
            // For example, if the question requires two surfaces of one type and the items carry
            // that type once plus one null type, the count is 1 and the answer is Empty.
            if (!areAllItemsValid(it)) {
                EstimatorAnswer2.Empty
            } else {
                EstimatorAnswer2.Dimensions(
                    measurementSystem = unitToggle.measurementSystem.first(),
                    items = it,
                    type = questionViewData.type,
                    question = questionViewData.common,
                )
            }
        }

    /**
     * This must be initialized before the init block, because addItem passes
     * unitToggle.measurementSystem to each item. Declaring it after init would hand the seeded
     * items a null.
     */
    override val unitToggle = VMDToggleMeasurementSystemViewModelImpl(
        measurementSystemFlow = measurementSystem,
        initialValue = questionViewData.initialMeasurementSystem?.code,
        i18N = i18N,
        coroutineScope = coroutineScope,
    )
    override val header = EstimatorQuestionHeaderViewModelImpl(
        viewData = questionViewData.common,
        i18N = i18N,
        listener = listener,
        coroutineScope = coroutineScope,
        analyticsService = analyticsService,
    )
    /**
     * Items added from this button always get a remove button, unlike the items seeded in init.
     */
    override val addItemButton = buttonWithTextImage(
        getAddButtonText(questionViewData.type),
        ButtonIcons.plusSignSmall,
        {
            addItem(
                includeRemoveButton = true,
            )
        },
    )

    init {
        if (questionViewData.initialItems.isEmpty()) {
            // Kinds not listed here start with no items, so the list stays empty until the user
            // adds one.
            when (questionViewData.type) {
                SurfaceKind.PROFILE -> {
                    addItem(
                        includeRemoveButton = false,
                        initialName = i18N.localize(key = TranslationKey.ESTIMATOR_EDGE_DEFAULT_NAME),
                        initialValue = SurfaceMeasurement.Value(),
                    )
                }

                SurfaceKind.THIN_SET,
                SurfaceKind.MEMBRANE,
                SurfaceKind.KERDI_BOARD,
                -> {
                    addItem(
                        includeRemoveButton = false,
                        initialName = i18N.localize(key = TranslationKey.ESTIMATOR_SURFACE_DEFAULT_NAME),
                        initialValue = SurfaceMeasurement.Value(),
                    )
                }

                // A surface with minimumQuantity 2 yields two items named with its localized type
                // followed by 1 and 2, each with that surface type fixed.
                SurfaceKind.SHOWER -> {
                    // One read-only item per required surface, numbered from 1.
                    questionViewData.surfaces.forEach { surface ->
                        repeat(surface.minimumQuantity) { index ->
                            val name = "${i18N.localize(key = surface.type.displayValueKey())} ${index + 1}"
                            val value =
                                SurfaceMeasurement.Value(
                                    surfaceType = surface.type,
                                )
                            addItem(
                                includeRemoveButton = false,
                                initialName = name,
                                surfaceTypeIsReadOnly = true,
                                initialValue = value,
                            )
                        }
                    }
                }

                else -> {
                }
            }
        } else {
            // Only the first restored item has no remove button.
            questionViewData.initialItems.forEachIndexed { index, initialItem ->
                val name = initialItem.name ?: ""
                // A restored item without a name gets an empty string, the same default addItem
                // uses.
                addItem(
                    includeRemoveButton = index != 0,
                    initialName = name,
                    initialValue = initialItem
                )
            }
        }
    }

    private fun addItem(
        includeRemoveButton: Boolean,
        surfaceTypeIsReadOnly: Boolean = false,
        initialName: String = "",
        initialValue: SurfaceMeasurement.Value? = null,
    ) {
        // lateinit lets the remove callback refer to the item it belongs to, which is only
        // assigned once the constructor returns.
        lateinit var item: EstimatorDimensionViewModelImpl
        item =
            EstimatorDimensionViewModelImpl(
                questionViewData = questionViewData,
                measurementSystem = unitToggle.measurementSystem,
                i18N = i18N,
                formattingService = formattingService,
                listener = listener,
                dialogResultDataFlow = dialogResultDataFlow,
                coroutineScope = coroutineScope,
                initialName = initialName,
                surfaceTypeIsReadOnly = surfaceTypeIsReadOnly,
                initialValue = initialValue,
                onRemoveButtonTapped = { itemList = itemList - item },
                includeRemoveButton = includeRemoveButton,
            )
        // itemList is reassigned with a new list, here and in the remove callback, rather than
        // changed in place.
        itemList += item
    }

    /**
     * An empty list with no surface requirements counts as valid, so the answer then becomes a
     * Dimensions answer with no items.
     */
    private fun areAllItemsValid(answerItems: List<SurfaceMeasurement>): Boolean {
        val isInvalidItem = answerItems.any { it is SurfaceMeasurement.Empty }
        if (isInvalidItem) return false

        // Only items holding a Value with a non-null surface type count toward each requirement;
        // Empty items have already failed the check above.
        questionViewData.surfaces.forEach { minimumSurfaceRequirement ->
            val matchingSurfaceCount =
                answerItems
                    .filterIsInstance<SurfaceMeasurement.Value>()
                    .mapNotNull { it.surfaceType }
                    .count { incompleteSurfaceType -> incompleteSurfaceType == minimumSurfaceRequirement.type }
            if (matchingSurfaceCount < minimumSurfaceRequirement.minimumQuantity) {
                return false
            }
        }

        return true
    }

    /**
     * Only PROFILE uses the edge wording; every other kind, including SHOWER, shows the surface
     * wording.
     */
    private fun getAddButtonText(type: SurfaceKind): String {
        val localizedKey =
            when (type) {
                SurfaceKind.PROFILE -> TranslationKey.ESTIMATOR_ADD_DIMENSION_EDGE
                else ->
                    TranslationKey.ESTIMATOR_ADD_DIMENSION_SURFACE
            }
        return i18N.localize(key = localizedKey)
    }
}
