/*
 * Shows a choice question that, once selected, expands into a dropdown list: read-only static
 * specifications first, then one pickable row per dynamic specification. Each dynamic row's chosen
 * value lives in specificationMap, keyed by a dialog id. Tapping a row opens a picker through the
 * listener. The picker's result comes back on dialogResultDataFlow, and the init block writes it
 * into the map, which refreshes the row's text, placeholder state and answer. The answers flow
 * gathers the editable rows' answers into one list.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import app.estimator2.AnswerValue
import app.estimator2.ProductVariantSpecification
import app.estimator2.ProductVariantSpecificationsViewData
import app.estimator2.QuestionChoiceWithSkuViewData
import app.estimator2.QuestionCommonViewData
import localization.Localizer
import app.localization.TranslationKey
import app.project.bridge.ProjectEventListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import com.solvodex.app.common.model.LabelValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import support.RouteBuilder

internal class EstimatorChoiceWithSpecificationsViewModelImpl(
    val viewData: QuestionChoiceWithSkuViewData,
    questionViewData: QuestionCommonViewData,
    coroutineScope: CoroutineScope,
    override val actionBlock: () -> Unit,
    private val listener: EstimatorViewModelListener,
    private val dialogResultDataFlow: Flow<DialogResultData>,
    private val i18N: Localizer,
    analyticsService: ProjectEventListener
) : EstimatorChoiceWithSpecificationsViewModel, EstimatorChoiceViewModelImpl(
    estimatorQuestionChoiceViewData = viewData.baseContent,
    coroutineScope = coroutineScope,
    actionBlock = actionBlock,
    i18N = i18N,
    analyticsService = analyticsService,
    listener = listener,
    questionViewData = questionViewData
) {
    /**
     * Declared before specificationMap because getDialogId reads it; declared later, it would
     * still be 0 when the map's keys are built.
     */
    private val uniqueId = hashCode()

    /**
     * Holds one entry per dynamic specification, null until a value is chosen; a key's presence
     * also marks a dialog result as belonging to this instance.
     */
    private val specificationMap: MutableStateFlow<Map<String, ProductVariantSpecification?>> =
        MutableStateFlow(
            viewData.dynamicSpecifications.associate {
                getDialogId(it) to null
            })

    override val dropDownList: VMDListViewModelImpl<EstimatorChoiceSpecificationViewModel> =
        VMDListViewModelImpl<EstimatorChoiceSpecificationViewModel>(coroutineScope).apply {
            bindElements(
                flowForIsSelected().map { isSelected ->
                    if (isSelected) {
                        // Static rows come before dynamic ones, and both lists are rebuilt with
                        // fresh row view models each time the selection turns on.
                        buildStaticList() + buildDynamicList()
                    } else {
                        emptyList()
                    }

                }
            )
        }

    val answers: Flow<List<AnswerValue>> =
        dropDownList.flowForProperty(VMDListViewModel<EstimatorChoiceSpecificationViewModel>::elements).flatMapLatest { elements ->
            if (elements.isEmpty()) {
                // An unselected question (no rows) still answers with a single null specification.
                flowOf(
                    listOf(AnswerValue.ProductVariantSpecification(null))
                )
            } else {
                val editableAnswers = elements
                    .filterNot { (it as EstimatorChoiceSpecificationViewModelImpl).isReadOnly }
                    .map { (it as EstimatorChoiceSpecificationViewModelImpl).answer }
                // Only read-only static rows means nothing to report, so an empty list is emitted.
                if (editableAnswers.isEmpty()) {
                    flowOf(emptyList<AnswerValue>())
                } else {
                    // Emits the rows' answers in list order; an unchosen dynamic row contributes
                    // AnswerValue.Empty. The casts hold because both builders create only
                    // EstimatorChoiceSpecificationViewModelImpl rows.
                    combine(editableAnswers) { it.toList() }
                }
            }
        }

    init {
        coroutineScope.launch {
            dialogResultDataFlow
                .map { it?.legacyRoute }
                .filterNotNull()
                .collect { dialogRoute ->
                    val dialogId = RouteBuilder.getDialogId(dialogRoute)
                    val currentSelection = RouteBuilder.getCurrentSelection(dialogRoute)
                    specificationMap.value.toMutableMap().apply {
                        // Ignores results for dialogs this instance did not open, such as those
                        // from another view model whose spec code matches but whose uniqueId
                        // differs.
                        if (containsKey(dialogId)) {
                            // With a dialog id "size-123", this yields "size"; cutting at the last
                            // separator leaves any dashes inside the code intact.
                            val specificationCode = dialogId.substringBeforeLast(
                                SEPARATOR
                            )
                            // Takes the text after the last "-", or the whole selection when it
                            // has no "-".
                            val specificationValue = currentSelection.substringAfterLast(
                                SEPARATOR
                            )
                            val specification =
                                viewData.dynamicSpecifications
                                    .firstOrNull { it.code == specificationCode }
                                    ?.specifications
                                    ?.firstOrNull { it.value == specificationValue }
                            // An unmatched code or value stores null, which puts the row back into
                            // its placeholder.
                            this[dialogId] = specification
                            // Assigning a fresh copy rather than mutating the current map gives
                            // the StateFlow a new value to emit.
                            specificationMap.value = this
                        }
                    }
                }
        }

        // Seeds choices that are already marked selected; if several options in one specification
        // are selected, the last one wins.
        viewData.dynamicSpecifications.forEach { spec ->
            spec.specifications.forEach { specification ->
                if (specification.isSelected) {
                    val actual = specificationMap.value.toMutableMap()
                    actual[getDialogId(spec)] = specification
                    specificationMap.value = actual
                }
            }
        }
    }

    private fun buildDynamicList(): List<EstimatorChoiceSpecificationViewModel> {
        return viewData.dynamicSpecifications.map { spec ->
            EstimatorChoiceSpecificationViewModelImpl(
                coroutineScope = coroutineScope,
                isReadOnly = false,
                isPlaceHolderFlow = specificationMap.map {
                    it[getDialogId(spec)] == null
                },
                valueFlow = specificationMap.map {
                    // Falls back to the localized dropdown placeholder text while nothing is
                    // chosen.
                    it[getDialogId(spec)]?.label ?: i18N.translate(TranslationKey.ESTIMATORS_DROPDOWN_TEXT_PLACEHOLDER)
                },
                answer = specificationMap.map {
                    it[getDialogId(spec)]
                        ?.let { AnswerValue.ProductVariantSpecification(it) } ?: AnswerValue.Empty
                },
                titleValue = spec.label,
                onTapped = {
                    listener.openPicker(
                        route = RouteBuilder.buildPickerRoute(
                            dialogId = getDialogId(spec),
                            title = spec.label,
                            values = spec.specifications.map { LabelValue(it.label, it.value) },
                            currentSelection = specificationMap.value[getDialogId(spec)]?.label
                        )
                    )
                }
            )
        }
    }

    private fun buildStaticList(): List<EstimatorChoiceSpecificationViewModel> {
        return viewData.staticSpecifications.map { spec ->
            EstimatorChoiceSpecificationViewModelImpl(
                coroutineScope = coroutineScope,
                isReadOnly = true,
                isPlaceHolderFlow = flowOf(true),
                valueFlow = flowOf(spec.value ?: ""),
                answer = flowOf(AnswerValue.Empty),
                titleValue = spec.label ?: "",
                onTapped = {}
            )
        }
    }

    /**
     * Appending uniqueId keeps ids from different instances apart even when they share a spec
     * code.
     */
    private fun getDialogId(spec: ProductVariantSpecificationsViewData): String {
        return "${spec.code}$SEPARATOR${uniqueId}"
    }

    companion object {
        private const val SEPARATOR = "-"
    }

}
