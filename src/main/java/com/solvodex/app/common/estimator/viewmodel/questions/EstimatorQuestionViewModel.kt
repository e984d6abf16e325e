/*
 * Declares the sealed family of question view models the estimator can show, each carrying a
 * header, so callers can branch exhaustively over empty, choice, choice-with-specification and
 * dimension questions.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.solvodex.app.common.estimator.model.EstimatorStepStyle
import com.solvodex.app.common.shared.viewmodel.ToggleViewModel

sealed interface EstimatorQuestionViewModel: VMDViewModel {
    val header: EstimatorQuestionHeaderViewModel

    interface Empty: EstimatorQuestionViewModel

    /**
     * Sealed, so its implementations must sit in this module and package; choiceList holds choices
     * already grouped.
     */
    sealed interface Choices: EstimatorQuestionViewModel {
        val choiceList: List<GroupedChoices>
        val style: EstimatorStepStyle
    }

    sealed interface ChoicesWithSpecifications: EstimatorQuestionViewModel {
        val choiceList: List<GroupedChoicesWithSpecifications>
        val style: EstimatorStepStyle
    }

    /**
     * Editable dimension entries, with a unit toggle and a button to add items.
     */
    interface Dimensions: EstimatorQuestionViewModel {
        val addItemButton: VMDButtonViewModel<VMDTextImagePairContent>
        val itemList: List<EstimatorDimensionViewModel>
        val unitToggle: ToggleViewModel
    }
}
