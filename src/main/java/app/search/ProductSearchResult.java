package app.search;

import app.product3.ProductSummary;

import java.util.Collections;
import java.util.List;

/**
 * The answer of a product search: primary results (the query is in the product's name or code)
 * and secondary results (the query is only in its descriptions).
 */
public class ProductSearchResult {

    private final String query;
    private final Results primaryResults;
    private final Results secondaryResults;

    public ProductSearchResult(String query, Results primaryResults, Results secondaryResults) {
        this.query = query;
        this.primaryResults = primaryResults == null ? new Results(null) : primaryResults;
        this.secondaryResults = secondaryResults == null ? new Results(null) : secondaryResults;
    }

    public String getQuery() {
        return query;
    }

    public Results getPrimaryResults() {
        return primaryResults;
    }

    public Results getSecondaryResults() {
        return secondaryResults;
    }

    /** Whether the query is in the product's code (ignoring case), so the code is worth showing. */
    public boolean matchesCode(ProductSummary product) {
        return query != null && product.getCode() != null
                && product.getCode().toLowerCase().contains(query.toLowerCase());
    }

    public boolean hasResults() {
        return !primaryResults.getItems().isEmpty() || !secondaryResults.getItems().isEmpty();
    }

    public static class Results {
        private final List<ProductSummary> items;

        public Results(List<ProductSummary> items) {
            this.items = items == null ? Collections.<ProductSummary>emptyList() : items;
        }

        public List<ProductSummary> getItems() {
            return items;
        }
    }
}
