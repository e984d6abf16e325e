/*
 * Product section that is bound to a project and reports user actions through a listener
 * interface, which ProjectProductListPresenter implements.
 */
package app.product.detail;

import app.estimate.Estimate;
import app.product3.AbstractAddedProduct;
import net.soltezo.Route;

public interface RecommendedProductsSection extends AddedProductListSection {

    void setListener(RecommendedProductsSectionListener listener);

    void bindProject(Estimate project);

    interface RecommendedProductsSectionListener {

        void onProductRemoveRequested(Estimate project);

        void showDialog(Route args);

        void onProductChanged(AbstractAddedProduct product, Estimate project);

        void showProductList(Estimate project);
    }
}
