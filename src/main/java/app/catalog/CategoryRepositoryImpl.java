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
        // One key per locale, so callers share a single cached category list for each locale.
        String countryCode = getCountryCode();
        return startTask("fetchCategoryList" + countryCode, this.api.fetchCategories(countryCode), CacheStrategy.USE_CACHED).getObservable();
    }

    public SCRATCHObservable<OperationResult<Product>> getCategoryProducts(String uri) {
        // Key is the prefix, the locale, a colon and the uri, e.g. "c1" in en_US gives
        // "fetchCategoryProducten_US:c1".
        String countryCode = getCountryCode();
        return startTask("fetchCategoryProduct" + countryCode + ":" + uri, this.api.fetchCategoryProducts(uri, "FULL", countryCode), CacheStrategy.USE_CACHED).getObservable();
    }
}
