/*
 * Marker view type for estimator items; adds nothing to EstimatorItemView.
 */
package app.estimator4;

public interface AreaItemView extends EstimatorItemView {

}
