/*
 * Read-only wrapper around a list of product FAQ entries.
 */
package app.products;

import java.util.List;

public interface ProductFaqList {

  List<ProductFaq> getFaqs();

  
}
