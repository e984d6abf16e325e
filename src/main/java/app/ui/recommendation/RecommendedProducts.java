/*
 * A header view model that can be refreshed with an estimate.
 */
package app.ui.recommendation;

import app.estimate.Estimate;

public interface RecommendedProducts extends ProductHeaderViewModel {
    void refresh(Estimate estimate);
}
