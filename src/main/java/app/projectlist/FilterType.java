package app.projectlist;

/**
 * Project filter types.
 */
public enum FilterType {
    /**
     * No isAvailable case names ALL, so it falls to the default and matches every item.
     */
    ALL,
    FOLDER,
    ESTIMATORS,
    PRODUCT_LIST
}
