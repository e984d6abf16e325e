/*
 * Combines the product data sources of several categories into one list result. The constructor
 * takes one source per id from the FaqRepository; when the result subject connects, fetchAll
 * observes all of them together, and each combined emission is reduced by mergeResults into a
 * single pending, error or success state. Refresh calls fan out to every underlying source.
 */
package app.catalog2;

import app.datasource.BaseDataSource;
import app.datasource.DataSource;
import app.faq.FaqRepository;
import app.events3.CombinedObservable;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import app.operation.ScratchError;
import app.product3.Product;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.ArrayList;
import java.util.List;

public class MultiCategoryProducts extends BaseDataSource<List<Product>> {
    private final List<String> categoryIds;
    private final FaqRepository dataStore;
    /**
     * Same order as categoryIds, which is also the order of the products in a successful result.
     */
    private final List<DataSource<Product>> productFetchers = new ArrayList<>();

    /**
     * Cold subject whose connectSource hook starts fetchAll with the group handed to it.
     */
    private final Subject<StateData<List<Product>>> resultSubject = new ColdObservable<StateData<List<Product>>>() {
        @Override
        protected void connectSource(CancellableGroup g2) {
            fetchAll(g2);
        }
    };

    public MultiCategoryProducts(List<String> categoryIds, FaqRepository dataStore) {
        this.categoryIds = categoryIds;
        this.dataStore = dataStore;
        for (String id : categoryIds) {
            productFetchers.add(dataStore.getCategoryProductsSource(id));
        }
    }

    /**
     * An entry that is settled but has no data turns the whole result into an error and stops at
     * once, so one failed category fails the list. Otherwise any pending entry makes the result
     * pending even if others carry data, and the list is emitted only when every entry is settled
     * with data. Example: [A, pending, B] gives pending, [A, error] gives error, [A, B] gives
     * success with A then B.
     */
    private void mergeResults(List<StateData<Product>> stateDataList) {
        boolean isPending = false;
        List<Product> result = new ArrayList<>();
        for (StateData<Product> productStateData : stateDataList) {
            Product value = productStateData.getData();
            boolean shouldAdd = value != null;
            if (!productStateData.isPending() && !shouldAdd) {
                resultSubject.next(StateData.error(new ScratchError(0, null), null));
                return;
            }
            if (productStateData.isPending()) {
                isPending = true;
            }
            if (shouldAdd) {
                result.add(value);
            }
        }
        if (isPending) {
            resultSubject.next(StateData.pending());
        } else {
            resultSubject.next(StateData.success(result));
        }
    }

    private void fetchAll(CancellableGroup g) {
        List<SCRATCHObservable<StateData<Product>>> fetchers = Stream.of(productFetchers).map(new Function<DataSource<Product>, SCRATCHObservable<StateData<Product>>>() {
            @Override
            public SCRATCHObservable<StateData<Product>> apply(DataSource<Product> input) {
                return input.observe();
            }
        }).toList();

        // The combined emission arrives as an Object array in the same order as fetchers, so each
        // element is cast back to the product state of its category.
        new CombinedObservable(true, fetchers.toArray(new SCRATCHObservable[0]))
                .subscribe(new ValidatedChildEvent<Object[], MultiCategoryProducts>(g, this) {
                    @Override
                    protected void handleValidWithParent(Object[] objects, MultiCategoryProducts parent) {
                        List<StateData<Product>> stateDataList = new ArrayList<>();
                        for (Object object : objects) {
                            stateDataList.add((StateData<Product>) object);
                        }

                        mergeResults(stateDataList);
                    }
                });
    }

    @Override
    public SCRATCHObservable<StateData<List<Product>>> observe() {
        return resultSubject;
    }

    @Override
    public void refresh(CancellableGroup g) {
        for (DataSource<Product> productFetcher : productFetchers) {
            productFetcher.refresh(g);
        }
    }

    @Override
    public void forceRefresh(CancellableGroup g) {
        for (DataSource<Product> productFetcher : productFetchers) {
            productFetcher.forceRefresh(g);
        }
    }
}
