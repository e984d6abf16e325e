/*
 * Holds an optional group name with the choice view models listed under it.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

data class GroupedChoices(
    val groupName: String?,
    val choices: List<EstimatorChoiceViewModel?>
)
