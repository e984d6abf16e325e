/*
 * Holds an optional group name with the choice-with-specifications view models under it.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

data class GroupedChoicesWithSpecifications(
    val groupName: String?,
    val choices: List<EstimatorChoiceWithSpecificationsViewModel?>
)
