package app.product3;

import java.util.List;

/**
 * The catalogue's category tree: its id and its top-level categories.
 */
public abstract class CategoryList {

    public abstract String getId();

    public abstract List<Category> getCategories();
}
