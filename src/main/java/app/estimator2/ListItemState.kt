/*
 * Per-item state carried by EstimatorListItemViewData.
 */
package app.estimator2

enum class ListItemState {
    DEFAULT,
    NEW
}
