/*
 * Summary that can be updated from an Estimate through bind.
 */
package app.product.detail;

import app.estimate.Estimate;

public interface ProductSummaryView extends Summary {
    void bind(Estimate a_summary);
}
