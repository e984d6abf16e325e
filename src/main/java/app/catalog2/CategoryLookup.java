/*
 * Finds one category by id inside the shared category list and exposes it as a data source of its
 * own. It does no fetching itself: observe maps each state of the FaqRepository's category list
 * source to a single category, and refresh and forceRefresh pass straight through to that same
 * source.
 */
package app.catalog2;

import app.catalog.CategoryRepository;
import app.datasource.BaseDataSource;
import app.faq.FaqRepository;
import app.events3.StateData;
import app.events3.ValueFunction;
import app.operation.ScratchError;
import app.product3.Category;
import app.product3.CategoryList;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.List;

/**
 * Looks up a category from its id in the category list, searching sub-categories recursively,
 * and provides it as a single result.
 */
public class CategoryLookup extends BaseDataSource<Category> {
    //region Services
    CategoryRepository catalogService;
    FaqRepository dataStore;
    //endregion

    //region State
    private final String categoryId;
    //endregion

    public CategoryLookup(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public SCRATCHObservable<StateData<Category>> observe() {
        // Each new list state is searched again, so a later refresh of the list can move this
        // result from error to success or back.
        return dataStore.getCategoryListSource().observe()
                .map(new ValueFunction<StateData<CategoryList>, StateData<Category>>() {
                    @Override
                    public StateData<Category> apply(StateData<CategoryList> data) {
                        CategoryList categoryList = data.getData();
                        if (categoryList != null) {
                            Category category = findCategory(categoryList.getCategories());
                            if (category != null) {
                                return StateData.success(category);
                            }
                        }
                        // Reached both when the list state carries no data and when the id is
                        // absent from the list.
                        return StateData.error(new ScratchError(0, "Unknown category" + categoryId), null);
                    }
                });
    }

    @Override
    public void refresh(CancellableGroup g) {
        dataStore.getCategoryListSource().refresh(g);
    }

    @Override
    public void forceRefresh(CancellableGroup g) {
        dataStore.getCategoryListSource().forceRefresh(g);
    }

    /**
     * Depth-first search that checks each category before its sub-categories and returns the first
     * match, so with duplicate ids the one met earliest in that order wins. A null list at any
     * level ends that branch with null.
     */
    private Category findCategory(List<Category> categoryList) {
        if (categoryList == null) {
            return null;
        }
        for (Category category : categoryList) {
            if (categoryId.equals(category.getId())) {
                return category;
            }

            Category result = findCategory(category.getSubCategories());
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
