/*
 * Read-side contract for a hideable block that exposes an ordered list of sections.
 */
package app.product.detail;

import app.binding.model.Hidable;

import java.util.List;

public interface AddedProductListSection extends Hidable {

     List<Section> getSections();
}
