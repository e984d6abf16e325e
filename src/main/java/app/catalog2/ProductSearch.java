/*
 * Runs one product search for a fixed query and exposes its outcome as a data source. The cold
 * subject starts the search when it connects, emits pending, then a single success or error state
 * from the first repository result. The search cannot be refreshed, so a new query needs a new
 * instance.
 */
package app.catalog2;

import app.catalog.CatalogRepository;
import app.datasource.BaseDataSource;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.operation.OperationResult;
import app.search.ProductSearchResult;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

public class ProductSearch extends BaseDataSource<ProductSearchResult> {
    private String searchQuery;
    CatalogRepository productService;

    /**
     * The subscription is bound to g and to this instance through ValidatedChildEvent, and first()
     * takes only one result, so later emissions from the repository are not used.
     */
    private Subject<StateData<ProductSearchResult>> resultSubject = new ColdObservable<StateData<ProductSearchResult>>() {
        @Override
        protected void connectSource(CancellableGroup g) {
            resultSubject.nextDistinct(StateData.pending());
            // searchQuery is read at connect time, but it is assigned only in the constructor, so
            // every connection searches the same query.
            productService.searchProducts(searchQuery).first().subscribe(new ValidatedChildEvent<OperationResult<ProductSearchResult>, ProductSearch>(g, ProductSearch.this) {
                @Override
                protected void handleValidWithParent(OperationResult<ProductSearchResult> result, ProductSearch parent) {
                    if (result.isSuccess()) {
                        resultSubject.nextDistinct(StateData.success(result.getValue()));
                    } else {
                        resultSubject.nextDistinct(StateData.errors(result.getErrors(), null));
                    }
                }
            });
        }
    };

    public ProductSearch(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    public SCRATCHObservable<StateData<ProductSearchResult>> observe() {
        return resultSubject;
    }

    @Override
    public void refresh(CancellableGroup g) {
        // Don't refresh product searches
        throw new UnsupportedOperationException("Don't refresh a product search");
    }

    @Override
    public void forceRefresh(CancellableGroup g) {
        // Don't refresh product searches
        throw new UnsupportedOperationException("Don't refresh a product search");
    }
}
