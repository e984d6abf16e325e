package app.catalog;

import cache2.TaskCache;

import app.operation.OperationResult;

import app.product3.CategoryList;
import app.product3.Product;

import app.settings.SettingsService;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public class CategoryRepositoryImpl extends TaskCache implements CategoryRepository {
    private final CategoryApi api;
    private final SettingsService config;

    public CategoryRepositoryImpl(CategoryApi api, SettingsService config) {
        this.api = api;
        this.config = config;
    }

    private String getCountryCode() {
        return this.config.getLocale().toString();
    }

    public SCRATCHObservable<OperationResult<CategoryList>> getCategoryList() {
        // One fixed key, so every caller shares a single cached category list whatever the locale.
        return startTask("fetchCategoryList", this.api.fetchCategories(getCountryCode()), CacheStrategy.USE_CACHED).getObservable();
    }

    public SCRATCHObservable<OperationResult<Product>> getCategoryProducts(String uri) {
        // Key is the prefix plus the uri with no separator, e.g. "c1" gives
        // "fetchCategoryProductc1".
        return startTask("fetchCategoryProduct" + uri, this.api.fetchCategoryProducts(uri, "FULL", getCountryCode()), CacheStrategy.USE_CACHED).getObservable();
    }
}
