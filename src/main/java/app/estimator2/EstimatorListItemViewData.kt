/*
 * Pairs an estimator type with its list state for display.
 */
package app.estimator2

import app.project.model.EstimatorType

data class EstimatorListItemViewData(val estimator: EstimatorType, val state: ListItemState)
