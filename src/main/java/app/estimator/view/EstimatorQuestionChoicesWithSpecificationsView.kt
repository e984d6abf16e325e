/*
 * Renders a choices-with-specifications estimator question: a header, then the choice list, with
 * each group under an optional group name. Each non-null choice in a group becomes a fixed-height
 * choice card followed by its specification entries. Every composable reads its view model through
 * observeAsState. All of them take the same EstimatorQuestionDimensions, so the header text,
 * cards, specifications and dividers share one horizontal padding. The question's style is read
 * once at the top and passed to every card.
 */
package app.estimator.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.utils.SpacerVertical
import app.theme2.AppTheme
import app.theme2.divider
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.solvodex.app.common.estimator.model.EstimatorStepStyle
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorChoiceSpecificationViewModel
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorChoiceWithSpecificationsViewModel
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModel

@Composable
fun EstimatorQuestionChoicesWithSpecificationsView(
    choicesWithSpecificationsViewModel: EstimatorQuestionViewModel.ChoicesWithSpecifications,
    questionDimensions: EstimatorQuestionDimensions
) {
    val choicesWithSpecifications by choicesWithSpecificationsViewModel.observeAsState()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        EstimatorQuestionHeaderView(
            estimatorQuestionHeaderViewModel = choicesWithSpecifications.header,
            questionDimensions = questionDimensions
        )
        // The inner column animates its size, so specifications that appear or vanish under a card
        // change the height smoothly instead of jumping.
        Column(
            modifier = Modifier.fillMaxWidth().animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            choicesWithSpecifications.choiceList.forEach {
                 // A group without a name gets no title, but its choices still render.
                 it.groupName?.let {
                     Text(
                         text = it,
                         modifier = Modifier
                             .fillMaxWidth()
                             .padding(start = questionDimensions.horizontalPadding),
                         color = AppTheme.colors.textPrimary,
                         style = AppTheme.typography.body
                     )
                 }
                 // Null entries are skipped: a group with three entries, one of them null, shows
                 // two cards.
                 it.choices.filterNotNull().forEach { choiceItem -> ChoiceItem(
                     choiceItem,
                     questionDimensions,
                     choicesWithSpecifications.style
                 ) }
            }
            // The arrangement puts 16dp before this spacer, so the list ends with 32dp of space.
            SpacerVertical(16.dp)
        }
    }
}

/**
 * The card and its specifications are emitted straight into the caller's column, so spacedBy also
 * separates them.
 */
@Composable
private fun ChoiceItem(
    model: EstimatorChoiceWithSpecificationsViewModel, dimensions: EstimatorQuestionDimensions, style: EstimatorStepStyle
) {
    val choiceWithSpecification by model.observeAsState()

    EstimatorChoiceView(
        modifier =  Modifier
            .padding(horizontal = dimensions.horizontalPadding)
            .fillMaxWidth()
            .height(dimensions.choiceCardHeight),
        estimatorChoiceViewModel =  model,
        style = style,
        questionDimensions = dimensions
    )

    // The card receives the whole model, while the dropdown list comes from its observed state.
    DropDownItems(choiceWithSpecification.dropDownList, dimensions)

}

@Composable
private fun DropDownItems(model: VMDListViewModel<EstimatorChoiceSpecificationViewModel>, dimensions: EstimatorQuestionDimensions) {
    val dropdownList by model.observeAsState()
    dropdownList.elements.forEach { item ->
        EstimatorChoiceSpecification(modifier = Modifier.padding(horizontal = dimensions.horizontalPadding), estimatorChoiceSpecificationViewModel = item)
    }
    
    // The divider is drawn only when at least one specification exists, so a choice with an empty
    // list ends right after its card.
    if (dropdownList.elements.isNotEmpty()) {
        Divider(modifier = Modifier.padding(horizontal = dimensions.horizontalPadding), color = Color.divider)
    }
}
