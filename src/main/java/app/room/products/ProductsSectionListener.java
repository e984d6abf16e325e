/*
 * Adds to the section contract a way to refill it from an estimate and to register callbacks for
 * view-all and product taps.
 */
package app.room.products;

import app.estimate.Estimate;
import app.product3.AbstractAddedProduct;

public interface ProductsSectionListener extends ProductsSection {

    void updateFrom(Estimate pr);

    void setListener(ProductsSectionCallbacks listener);

    interface ProductsSectionCallbacks {
        void onViewAllClicked();

        /**
         * The estimate argument may be null; ProductsSectionViewModel passes it only for editable
         * lists.
         */
        void onProductClicked(AbstractAddedProduct product, Estimate pr);
    }
}
